// Stand-in for Forge's DeferredRegister.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modId;
    private final List<Runnable> entries = new ArrayList<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modId) {
        return new DeferredRegister<>(registry, modId);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        var entry = new RegistryObject<I>();
        // Forge throws on a duplicate name; here the later entry's value simply replaces the
        // earlier key.
        entries.add(() -> registry.entries.put(ResourceLocation.fromNamespaceAndPath(modId, name),
                entry.value = supplier.get()));
        return entry;
    }

    public void register(IEventBus bus) {
        entries.forEach(bus::addListener);
    }
}
