/*
 * Registers a Matrix item, a node infusion recipe serializer and a creative tab through deferred
 * registers, then in the constructor attaches all three to the mod event bus. It also registers
 * the attunement result transform and gives the Matrix warp. The transform scans the crafting
 * ingredients once, counting Matrices and phials and collecting the phials' aspect tags in
 * ingredient order. It hands that list to MatrixItem.attuned, which can still reject it.
 */
package brivitia;

import java.util.ArrayList;
import java.util.Collections;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaPhialItem;
import tc4revival.content.TCItems;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.crafting.ArcaneResultTransforms;

@Mod(BriviTia.ID)
public class BriviTia {
    public static final String ID = "brivitia";
    /**
     * Research key that gates attunement; the game tests unlock recipes by comparing against it.
     */
    public static final String RESEARCH = "NODECATALYZATION";

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    /**
     * MATRIX.get() is only called lazily, inside the tab and transform lambdas, because the item
     * exists only after ITEMS is registered on the bus below.
     */
    public static final RegistryObject<MatrixItem> MATRIX =
            ITEMS.register("matrix", MatrixItem::new);

    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, ID);
    public static final RegistryObject<NodeInfusionRecipe.Serializer> NODE_RECIPE =
            SERIALIZERS.register("node", NodeInfusionRecipe.Serializer::new);
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, ID);

    public static final RegistryObject<CreativeModeTab> TAB = TABS.register("main", () ->
            CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.BriviTia"))
                    .m_257737_(() -> new ItemStack(MATRIX.get()))
                    .m_257501_((parameters, output) -> {
                        // The tab lists the blank Matrix first, then one full Matrix per primal
                        // aspect.
                        output.m_246326_(MATRIX.get());
                        // nCopies(8, tag) fills all eight slots with the same tag, which counts as
                        // one entry of 8, for example {aer=8}.
                        for (Aspect aspect : TCAspects.catalog().primals())
                            output.m_246342_(MatrixItem.attuned(Collections.nCopies(8,
                                    aspect.tag())));
                    }).m_257652_());

    /**
     * Builds a location in this mod's namespace, so id("attune") resolves to brivitia:attune.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(ID, path);
    }

    public BriviTia() {
        RevivalFeatures.register();
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Each deferred register must be attached to the mod bus before its RegistryObjects can be
        // resolved.
        ITEMS.register(bus);
        SERIALIZERS.register(bus);
        TABS.register(bus);

        // Attunes exactly one blank Matrix with the aspects of one to eight filled phials;
        // any other ingredient, a second or attuned Matrix, or an empty phial yields no result.
        ArcaneResultTransforms.register(id("attune"), (ingredients, size, mirrored, registries,
                base, crystal) -> {
            // Counters and tags accumulate across the whole ingredient list; nothing is returned
            // until every stack has been checked or one rejects the craft.
            int matrices = 0;
            int phials = 0;
            ArrayList<String> aspects = new ArrayList<>();
            for (ItemStack stack : ingredients) {
                if (stack.m_41619_()) continue;
                if (stack.m_150930_(MATRIX.get())) {
                    // The pre-increment runs first, so a second Matrix makes the counter 2 and
                    // fails even when it is blank.
                    if (++matrices != 1 || stack.m_41782_()) return ItemStack.f_41583_;
                } else if (stack.m_150930_(TCItems.ESSENTIA_PHIAL.get())) {
                    phials++;
                    var stored = ((EssentiaPhialItem) TCItems.ESSENTIA_PHIAL
                            .get()).storedAspects(stack);
                    if (stored.isEmpty()) return ItemStack.f_41583_;
                    // One tag is appended per stored aspect, so a phial holding several aspects
                    // adds several tags; the size check below caps the total.
                    for (Aspect aspect : stored.aspects()) aspects.add(aspect.tag());
                } else {
                    return ItemStack.f_41583_;
                }
            }
            // For example, a blank Matrix with eight single-aspect phials gives 8 tags and passes,
            // while nine phials, or none, fail.
            if (matrices != 1 || phials < 1 || phials > 8
                    || aspects.size() > 8) return ItemStack.f_41583_;
            // attuned returns an empty stack if any collected tag is unknown to the aspect
            // catalog.
            return MatrixItem.attuned(aspects);
        });

        ThaumcraftApi.addWarpToItem(id("matrix"), 1);
    }
}
