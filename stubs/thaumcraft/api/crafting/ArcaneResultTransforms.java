// Stand-in for the parent mod's arcane result transforms.
package thaumcraft.api.crafting;

import java.util.*;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class ArcaneResultTransforms {
    private static final Map<ResourceLocation, Transform> TRANSFORMS = new HashMap<>();

    public interface Transform {
        ItemStack apply(List<ItemStack> ingredients, int size, boolean mirrored,
                RegistryAccess registries, ItemStack base, ItemStack crystal);
    }

    public static void register(ResourceLocation id, Transform transform) {
        TRANSFORMS.put(id, transform);
    }

    public static Transform get(ResourceLocation id) {
        return TRANSFORMS.get(id);
    }
}
