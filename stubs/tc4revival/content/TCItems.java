// Stand-in for the parent mod's items.
package tc4revival.content;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.*;

public final class TCItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "thaumcraft");
    public static final RegistryObject<Item> ESSENTIA_PHIAL =
            ITEMS.register("essentia_phial", EssentiaPhialItem::new);
    public static final RegistryObject<Item> ESSENTIA_JAR = ITEMS.register("essentia_jar", TCItems::plain);
    public static final RegistryObject<Item> GREATWOOD_LOG = ITEMS.register("greatwood_log", TCItems::plain);
    public static final RegistryObject<Item> NODE_JAR = ITEMS.register("node_jar", TCItems::plain);
    public static final RegistryObject<Item> SALIS_MUNDUS = ITEMS.register("salis_mundus", TCItems::plain);

    private static Item plain() {
        return new Item(new Item.Properties());
    }
}
