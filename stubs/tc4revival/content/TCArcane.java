// Stand-in for the parent mod's arcane blocks and recipe serializers.
package tc4revival.content;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.*;

public final class TCArcane {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "thaumcraft");
    public static final RegistryObject<Block> ARCANE_PEDESTAL =
            BLOCKS.register("arcane_pedestal", () -> new Block(ArcanePedestalBlockEntity::new));
    public static final RegistryObject<Block> INFUSION_MATRIX =
            BLOCKS.register("infusion_matrix", () -> new Block(InfusionMatrixBlockEntity::new));
    public static final RegistryObject<Block> INFUSION_PILLAR =
            BLOCKS.register("infusion_pillar", () -> new Block(null));

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "thaumcraft");
    static {
        SERIALIZERS.register("arcane", ArcaneRecipe.Serializer::new);
    }
}
