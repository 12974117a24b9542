/*
 * Game tests in the "thaumcraft" holder, run on the "wand_test_empty" template, exercise the
 * Matrix crafting and attunement recipes, the node infusion recipe and its network round trip.
 * They also resume a saved infusion process and run a full altar craft. Shared helpers build a 3x3
 * crafting grid, fetch the brivitia:node recipe and create salis mundus stacks. Each test checks
 * its conditions with messages, logs a NODAL_PASS line and then calls m_177412_ to end.
 */
package brivitia;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.gametest.GameTestHolder;
import net.minecraftforge.gametest.PrefixGameTestTemplate;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.TCAspects;
import tc4revival.content.ArcanePedestalBlockEntity;
import tc4revival.content.ArcaneRecipe;
import tc4revival.content.EssentiaPhialItem;
import tc4revival.content.InfusionMatrixBlockEntity;
import tc4revival.content.InfusionOutput;
import tc4revival.content.InfusionProcess;
import tc4revival.content.InfusionRecipe;
import tc4revival.content.NodeJarData;
import tc4revival.content.TCArcane;
import tc4revival.content.TCItems;
import tc4revival.research.KnowledgeSavedData;

@GameTestHolder("thaumcraft")
@PrefixGameTestTemplate(false)
public class NodalServerTests {
    /**
     * The anonymous menu is a stub, with a null type and id 0, that only lets the container be
     * constructed; 3 by 3 gives slots 0 through 8.
     */
    private static TransientCraftingContainer grid() {
        return new TransientCraftingContainer(
                new AbstractContainerMenu(null, 0) {
                    @Override public ItemStack m_7648_(Player player, int slot) {
                        return ItemStack.f_41583_;
                    }

                    @Override public boolean m_6875_(Player player) {
                        return true;
                    }
                }, 3, 3);
    }

    /**
     * orElseThrow stops the test if brivitia:node is missing from the recipe manager.
     */
    private static NodeInfusionRecipe node(GameTestHelper t) {
        return (NodeInfusionRecipe) t.m_177100_().m_7465_()
                .m_44043_(BriviTia.id("node")).orElseThrow();
    }

    private static ItemStack salt() {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(
                ResourceLocation.parse("thaumcraft:salis_mundus")));
    }

    /**
     * Covers the Matrix crafting recipe, then every attunement size from one to eight phials.
     */
    @GameTest(template = "wand_test_empty")
    public static void nodalOriginalMatrixAndAllAttunementSizes(GameTestHelper t) {
        var level = t.m_177100_();
        var grid = grid();
        Aspect air = TCAspects.catalog().require("aer");

        ArcaneRecipe matrix = (ArcaneRecipe) level.m_7465_().m_44043_(
                BriviTia.id("matrix")).orElseThrow();
        // Slot 4 holds a jar, the other even slots (0, 2, 6, 8) hold salis and the odd slots hold
        // greatwood logs.
        for (int i = 0; i < 9; i++)
            grid.m_6836_(i, i == 4 ? new ItemStack(TCItems.ESSENTIA_JAR.get()) :
                    i % 2 == 0 ? salt() : new ItemStack(TCItems.GREATWOOD_LOG.get()));
        t.m_246336_(matrix.matches(grid, level) && matrix.assemble(grid, level.m_9598_())
                .m_150930_(BriviTia.MATRIX.get()), "Original salis/greatwood/jar matrix recipe");
        // The Matrix recipe is expected to cost 20 ordo and 20 perditio.
        t.m_246336_(matrix.visCost(grid).get(TCAspects.catalog().require("ordo")) == 20
                && matrix.visCost(grid).get(TCAspects.catalog().require("perditio")) == 20,
                "Original 20 order + 20 entropy");

        // Each size has its own recipe id, attune_1 through attune_8, and the grid is cleared
        // before each pass.
        for (int occupied = 1; occupied <= 8; occupied++) {
            grid.m_6211_();
            // A stack of two Matrices lets the test tell a result count of 1 apart from the
            // ingredient's stack size.
            grid.m_6836_(0, new ItemStack(BriviTia.MATRIX.get(), 2));
            for (int slot = 1; slot <= occupied; slot++)
                grid.m_6836_(slot, EssentiaPhialItem.filled(air));
            var attunement = (ArcaneRecipe) level.m_7465_().m_44043_(
                    BriviTia.id("attune_" + occupied)).orElseThrow();
            t.m_246336_(attunement.matches(grid, level), "Shapeless match " + occupied);
            ItemStack result = attunement.assemble(grid, level.m_9598_());
            // Slots 1 through occupied hold air phials, so occupied = 3 should give a result with
            // counts {aer=3}.
            t.m_246336_(result.m_41613_() == 1
                    && MatrixItem.counts(result).get("aer") == occupied,
                    "Counts occupied phials, not stack size or vis amount");
            // Slot 0 must still hold two untagged Matrices after assembly, showing the preview
            // leaves the grid untouched.
            t.m_246336_(grid.m_8020_(0).m_41613_() == 2 && !grid.m_8020_(0).m_41782_(),
                    "Preview does not mutate ingredients");
            t.m_246336_(!attunement.unlocked(grid, key -> false)
                    && attunement.unlocked(grid, BriviTia.RESEARCH::equals),
                    "Research remains server gated");
            var cost = attunement.visCost(grid);
            // The cost has exactly one entry, 10 ordo, whatever the number of phials.
            t.m_246336_(cost.size() == 1
                    && cost.get(TCAspects.catalog().require("ordo")) == 10,
                    "Original attunement costs 10 order only");
            // Putting the attuned result back into slot 0 must make assembly fail.
            grid.m_6836_(0, result);
            t.m_246336_(attunement.assemble(grid, level.m_9598_()).m_41619_(),
                    "Cannot retune an attuned matrix");
            // Slot 1 gets an unfilled phial while the other phial slots stay filled, so the empty
            // phial alone is what must fail the craft.
            grid.m_6836_(0, new ItemStack(BriviTia.MATRIX.get()));
            grid.m_6836_(1, new ItemStack(TCItems.ESSENTIA_PHIAL.get()));
            t.m_246336_(attunement.assemble(grid, level.m_9598_()).m_41619_(),
                    "Empty malformed phials fail closed");
        }
        LogUtils.getLogger()
                .info("NODAL_PASS nodaloriginalmatrixandallattunementsizes");
        t.m_177412_();
    }

    /**
     * Checks that the node recipe matches compound and repeated aspects, computes costs and
     * capacity, and survives serialization.
     */
    @GameTest(template = "wand_test_empty")
    public static void nodalDynamicInfusionAndNetworkRoundTrip(GameTestHelper t) {
        NodeInfusionRecipe recipe = node(t);
        // Tags aer, aer, praecantatio count as {aer=2, praecantatio=1}.
        ItemStack center = MatrixItem.attuned(List.of("aer", "aer", "praecantatio"));
        // The last argument is the research predicate; true unlocks everything.
        var input = new InfusionRecipe.Input(center, List.of(salt(), salt()),
                key -> true);
        t.m_246336_(recipe.matches(input, t.m_177100_()),
                "Compound and repeated aspects supported");
        t.m_246336_(!recipe.matches(new InfusionRecipe.Input(center, List.of(salt()),
                key -> true), t.m_177100_()), "Two pedestal salis required");
        t.m_246336_(!recipe.matches(new InfusionRecipe.Input(center, List.of(salt(), salt()),
                key -> false), t.m_177100_()), "Unknown research cannot start infusion");

        var plan = recipe.plan(center);
        var jar = NodeJarData.read(plan.output().apply(center).m_41783_());
        // At 150 essentia per slot: aer 2 × 150 = 300 and praecantatio 1 × 150 = 150.
        t.m_246336_(plan.aspects().amount(TCAspects.catalog().require("aer")) == 300
                && plan.aspects().amount(TCAspects.catalog().require("praecantatio")) == 150,
                "Costs are 150 per phial");
        // At 15 capacity per slot: aer 2 × 15 = 30 and praecantatio 15; instability is expected to
        // be 10.
        t.m_246336_(jar.aspects().amount(TCAspects.catalog().require("aer")) == 30
                && jar.aspects().amount(TCAspects.catalog().require("praecantatio")) == 15
                && plan.instability() == 10, "Exact node capacity and instability");

        // The buffer is released in the finally block, so it is freed even if serialization
        // throws.
        var packet = new FriendlyByteBuf(
                Unpooled.buffer());
        try {
            var serializer = BriviTia.NODE_RECIPE.get();
            serializer.m_6178_(packet, recipe);
            // The recipe is read back under the original recipe's id and must match and plan the
            // same aspect view.
            NodeInfusionRecipe transferred = serializer.m_8005_(recipe.m_6423_(), packet);
            t.m_246336_(transferred.matches(input, t.m_177100_())
                    && transferred.plan(center).aspects().view().equals(plan.aspects().view()),
                    "Recipe packet preserves dynamic behavior");
        } finally {
            packet.release();
        }

        // The tag is replaced on a copy, leaving center intact; "nonexistent" is not in the
        // catalog, so the counts come out empty.
        ItemStack invalid = center.m_41777_();
        invalid.m_41784_().m_128359_("aspects", "nonexistent");
        t.m_246336_(!recipe.acceptsCenter(invalid)
                && !recipe.acceptsCenter(new ItemStack(BriviTia.MATRIX.get())),
                "Invalid and blank centers rejected");
        LogUtils.getLogger()
                .info("NODAL_PASS nodaldynamicinfusionandnetworkroundtrip");
        t.m_177412_();
    }

    /**
     * Runs an infusion halfway, saves and reloads it, then finishes it, expecting no reroll and no
     * double consumption.
     */
    @GameTest(template = "wand_test_empty")
    public static void nodalCraftResumesWithoutRerollOrDuplication(GameTestHelper t) {
        NodeInfusionRecipe recipe = node(t);
        // One ignis slot means 150 ignis to drain in total.
        ItemStack center = MatrixItem.attuned(List.of("ignis"));
        var firstPos = new BlockPos(2, 1, 2);
        var secondPos = new BlockPos(4, 1, 2);
        t.m_177245_(firstPos, TCArcane.ARCANE_PEDESTAL.get());
        t.m_177245_(secondPos, TCArcane.ARCANE_PEDESTAL.get());
        var first = (ArcanePedestalBlockEntity) t.m_177347_(firstPos);
        var second = (ArcanePedestalBlockEntity) t.m_177347_(secondPos);
        first.m_6836_(0, salt());
        second.m_6836_(0, salt());

        var plan = recipe.planForCraft(center, t.m_177100_());
        // expected is computed from the plan before the process runs, so the final output can be
        // compared against it.
        ItemStack expected = plan.output().apply(center);
        var process = new InfusionProcess();
        process.start(plan, center, "nodal-test", -100);
        // The host counts drains and finishes; the hooks for XP, instability and failure throw, so
        // any call to them fails the test.
        var host = new InfusionProcess.Host() {
            int drained;
            int finished;
            ItemStack output = ItemStack.f_41583_;
            @Override public boolean centerMatches(ItemStack current) {
                return ItemStack.m_150942_(current, center);
            }
            @Override public InfusionProcess.Experience drainExperience() {
                throw new AssertionError("No XP cost");
            }
            @Override public boolean drainEssentia(Aspect aspect) {
                t.m_246336_(aspect.tag().equals("ignis"), "Correct essence");
                drained++;
                return true;
            }
            @Override public List<ArcanePedestalBlockEntity> pedestals() {
                return List.of(first, second);
            }
            @Override public void ingredientStarted(BlockPos pedestal) {}
            @Override public void instabilityEvent(int points) {
                throw new AssertionError("Stable test altar");
            }
            @Override public void refreshSurroundings() {}
            @Override public void failed() {
                throw new AssertionError("No center loss");
            }
            @Override public void finish(InfusionOutput result, String crafter) {
                finished++;
                output = result.apply(center);
            }
            @Override public void changed() {}
        };
        // A fixed seed keeps the cycle sequence the same between runs.
        var random = RandomSource.m_216335_(1002L);
        for (int i = 0; i < 50; i++) process.cycle(random, host);
        process.load(process.save());
        // 100 of 150 remaining after the reload means 50 were drained before the save and must not
        // be charged again.
        t.m_246336_(process.remaining().total() == 100L, "Already paid essence survives save");
        for (int i = 0; i < 200; i++) process.cycle(random, host);

        // Totals across both phases must be one finish, 150 drains, and both pedestals emptied.
        t.m_246336_(host.finished == 1 && host.drained == 150
                && first.m_7983_() && second.m_7983_(), "Exactly 150 essence and two salis consumed once");
        t.m_246336_(ItemStack.m_150942_(host.output, expected),
                "Node type, modifier and identity survive save without reroll");
        LogUtils.getLogger()
                .info("NODAL_PASS nodalcraftresumeswithoutrerollorduplication");
        t.m_177412_();
    }

    /**
     * Builds a real altar and starts a craft through a player with the research, then checks the
     * stored output and a block entity reload.
     */
    @GameTest(template = "wand_test_empty")
    public static void nodalRealAltarCallsCraftHookAndPersistsRandomNode(GameTestHelper t) {
        var matrixPos = new BlockPos(3, 3, 3);
        var centerPos = matrixPos.m_6625_(2);
        t.m_177245_(matrixPos, TCArcane.INFUSION_MATRIX.get());
        t.m_177245_(centerPos, TCArcane.ARCANE_PEDESTAL.get());
        // Pillars sit at the four diagonal corners around the center pedestal; salis pedestals sit
        // two blocks out on the x axis.
        for (int x : new int[]{-1, 1})
            for (int z : new int[]{-1, 1})
                t.m_177245_(centerPos.m_7918_(x, 0, z), TCArcane.INFUSION_PILLAR.get());
        var center = (ArcanePedestalBlockEntity) t.m_177347_(centerPos);
        center.m_6836_(0, MatrixItem.attuned(List.of("aer")));
        for (int x : new int[]{-2, 2}) {
            var pos = centerPos.m_7918_(x, 0, 0);
            t.m_177245_(pos, TCArcane.ARCANE_PEDESTAL.get());
            ((ArcanePedestalBlockEntity) t.m_177347_(pos)).m_6836_(0, salt());
        }
        var player = FakePlayerFactory.get(t.m_177100_(),
                new GameProfile(UUID.fromString(
                        "f12b37c9-e8a1-4b82-b46b-512b56392020"), "NodalTest"));
        // Knowledge is recorded under the fake player's UUID so altar.start passes the research
        // check.
        KnowledgeSavedData.get(t.m_177100_().m_7654_()).update(player.m_20148_(), bound -> 0,
                k -> {
                    k.rememberResearch(BriviTia.RESEARCH);
                    return null;
                });

        var altar = (InfusionMatrixBlockEntity) t.m_177347_(matrixPos);
        altar.activate();
        altar.start(player);
        t.m_246336_(altar.crafting(), "Actual altar discovers custom serializer recipe");
        CompoundTag saved = altar.m_187482_();
        var process = saved.m_128469_("Process");
        // The saved process output is applied to the center stack to rebuild the item the craft
        // would yield.
        ItemStack output = InfusionOutput.load(process.m_128469_("Output"))
                .apply(center.m_8020_(0));
        t.m_246336_(output.m_150930_(TCItems.NODE_JAR.get()), "Craft hook stores jar output");
        var node = NodeJarData.read(output.m_41783_());
        // 15 equals one aer slot times capacity 15; the id must differ from the preview id.
        t.m_246336_(!node.id().equals("brivitia-preview") && !node.id().isEmpty()
                && node.aspects().total() == 15L, "Actual craft realizes random node rather than preview");

        // A new block entity at the same position and state loads the saved tag and must reproduce
        // the same Output compound.
        var restored = new InfusionMatrixBlockEntity(t.m_177449_(matrixPos), altar.m_58900_());
        restored.m_142339_(t.m_177100_());
        restored.m_142466_(saved);
        t.m_246336_(restored.crafting() && restored.m_187482_()
                .m_128469_("Process").m_128469_("Output")
                .equals(process.m_128469_("Output")), "World block entity load preserves selected node");
        LogUtils.getLogger()
                .info("NODAL_PASS nodalrealaltarcalls crafthook");
        t.m_177412_();
    }
}
