/*
 * Checks the brivitia mod through the Launcher host: one load before all tests constructs the mods
 * and reads their data, and every test then reads that shared state. The tests cover the game-test
 * tally, what loading registered, how a matrix renders, what the attune_3 recipe refuses, and the
 * NodalRules parser and roll thresholds.
 */
package brivitia;

import static org.junit.jupiter.api.Assertions.*;

import host.Launcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;
import tc4revival.compat.kubejs.ThaumcraftSchemas;
import tc4revival.content.ArcaneRecipe;
import tc4revival.content.EssentiaPhialItem;
import tc4revival.content.TCItems;

import thaumcraft.api.ThaumcraftApi;

class BriviTiaTest {
    // All but terra is known.
    private static final Predicate<String> KNOWN = key -> !key.equals("terra");

    @BeforeAll
    static void load() throws Exception {
        Launcher.load("tc4revival.TC4Revival", "brivitia.BriviTia", "brivitia.NodalServerTests");
    }

    @Test
    void gameTestsPass() throws Exception {
        // Launcher returns {passed, failed}, so this expects four passes and no failures.
        assertArrayEquals(new int[]{4, 0}, Launcher.runGameTests());
    }

    @Test
    void modLoadRegistersTabConfigWarpAndSchema() {
        // The main tab holds an unattuned matrix with no counts, then one matrix per primal
        // holding eight of it, in exactly this order.
        assertEquals(List.of(Map.of(), Map.of("aer", 8), Map.of("terra", 8), Map.of("ignis", 8), Map.of("aqua", 8),
                Map.of("ordo", 8), Map.of("perditio", 8)), Registries.f_279569_.getValue(BriviTia.id("main"))
                .items().stream().map(MatrixItem::counts).toList());
        assertEquals(List.of(new ModConfig(ModConfig.Type.SERVER, RevivalFeatures.SPEC,
                "brivitia-revival-server.toml")), ModLoadingContext.get().configs);
        assertEquals(1, ThaumcraftApi.WARP.get(BriviTia.id("matrix")));
        assertEquals(ThaumcraftSchemas.infusion(), Launcher.SCHEMAS.namespace("brivitia").schemas.get("node"));
    }

    @Test
    void matrixShowsItsAttunement() {
        // Attuning turns a common, plain matrix into an uncommon foil one with a line per aspect
        // and its count, in input order: two aer entries give "Aer x2".
        assertEquals(List.of("item.brivitia.matrix.unattuned COMMON false",
                "tooltip.brivitia.matrix.unattuned [DARK_GRAY, ITALIC]"), shown(new ItemStack(BriviTia.MATRIX.get())));
        assertEquals(List.of("item.brivitia.matrix.attuned UNCOMMON true", "Aer x2 [YELLOW]",
                "Praecantatio x1 [DARK_PURPLE]", "tooltip.brivitia.matrix.attuned [DARK_GRAY, ITALIC]"),
                shown(MatrixItem.attuned(List.of("aer", "aer", "praecantatio"))));
    }

    /**
     * Gives "description-id rarity foil" first, then each appended line with its style; the empty
     * lang map makes every key read as itself.
     */
    private static List<String> shown(ItemStack stack) {
        var item = BriviTia.MATRIX.get();
        var lines = new ArrayList<Component>();
        item.m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        var shown = new ArrayList<>(List.of(item.m_5671_(stack) + " " + item.m_41460_(stack) + " " + item.m_5812_(stack)));
        lines.forEach(line -> shown.add(line.read(Map.of()) + " " + line.style));
        return shown;
    }

    @Test
    void attunementRefusesForeignItemsASecondMatrixAndMoreThanEightAspects() {
        var recipe = (ArcaneRecipe) Launcher.RECIPES.m_44043_(BriviTia.id("attune_3")).orElseThrow();
        var grid = new TransientCraftingContainer(null, 3, 3);
        var aspects = TCAspects.catalog().primals();
        var mixed = new ItemStack(TCItems.ESSENTIA_PHIAL.get());
        // One phial with 1 each of the first three primals fills slots 1 to 3, so the grid offers
        // 9 aspects beside the matrix in slot 0.
        mixed.m_41784_().put("Aspects", new AspectAmounts().add(aspects.get(0), 1).add(aspects.get(1), 1)
                .add(aspects.get(2), 1).save());
        grid.m_6836_(0, new ItemStack(BriviTia.MATRIX.get()));
        for (int slot = 1; slot <= 3; slot++) grid.m_6836_(slot, mixed);
        // Nine exceeds the limit of eight, so the result is empty.
        assertTrue(recipe.assemble(grid, null).m_41619_());
        grid.m_6836_(3, EssentiaPhialItem.filled(aspects.get(0)));
        // A single-aspect phial in slot 3 leaves 2+1 of the first primal and 2 of each of the next
        // two, 7 in all.
        assertEquals(Map.of("aer", 3, "terra", 2, "ignis", 2), MatrixItem.counts(recipe.assemble(grid, null)));
        grid.m_6836_(4, new ItemStack(TCItems.GREATWOOD_LOG.get()));
        assertTrue(recipe.assemble(grid, null).m_41619_());
        // The second matrix replaces the log in slot 4, so only that cause empties this result.
        grid.m_6836_(4, new ItemStack(BriviTia.MATRIX.get()));
        assertTrue(recipe.assemble(grid, null).m_41619_());
    }

    @Test
    void countsRefuseMalformedEncodingsAndKeepOrder() {
        // Refused: null, empty, a 520-character key, nine entries, a trailing comma and an unknown
        // key; each input is its own failure message.
        for (String bad : new String[]{null, "", "x".repeat(520), "aer,".repeat(8) + "aer", "aer,", "aer,terra"})
            assertEquals(Map.of(), NodalRules.counts(bad, KNOWN), bad);
        // 519 characters still parse, so 519 is the longest accepted.
        assertEquals(Map.of("x".repeat(519), 1), NodalRules.counts("x".repeat(519), KNOWN));
        assertEquals(Map.of("aer", 8), NodalRules.counts("aer,".repeat(7) + "aer", KNOWN));
        // Entries keep first-seen order: ignis leads even though aer also appears.
        assertEquals(List.of(Map.entry("ignis", 2), Map.entry("aer", 1)),
                List.copyOf(NodalRules.counts("ignis,aer,ignis", KNOWN).entrySet()));
    }

    @Test
    void typeAndModifierFollowTheirThresholds() {
        // Paired by index: 0-79 give 0, 80-84 give 1, 85-89 give 4, 90-92 give 2, 93-95 give 3,
        // 96-99 give 5, each band tested at both edges.
        int[] rolls = {0, 79, 80, 84, 85, 89, 90, 92, 93, 95, 96, 99};
        int[] types = {0, 0, 1, 1, 4, 4, 2, 2, 3, 3, 5, 5};
        for (int i = 0; i < rolls.length; i++) assertEquals(types[i], NodalRules.type(rolls[i]));
        // With 59 first, the second value steps the result up at 20 and at 40; 60 first gives -1.
        assertEquals(List.of(0, 1, 1, 2, -1), List.of(NodalRules.modifier(59, 19), NodalRules.modifier(59, 20),
                NodalRules.modifier(59, 39), NodalRules.modifier(59, 40), NodalRules.modifier(60, 0)));
        // A one-element case is a roll for type and a two-element case is a pair of modifier
        // arguments; every case must throw.
        for (int[] bad : new int[][]{{-1}, {100}, {60, 50}, {100, 0}, {0, -1}})
            assertThrows(IllegalArgumentException.class, () -> {
                if (bad.length == 1) NodalRules.type(bad[0]);
                else NodalRules.modifier(bad[0], bad[1]);
            });
    }
}
