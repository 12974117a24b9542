/*
 * Defines an infusion recipe whose center must be a matrix item with at least one count, and whose
 * output is a node jar. The jar data and the essentia cost both come from the matrix amounts,
 * scaled by different per-phial constants. `plan` gives a fixed preview: type index 0, no modifier
 * and a constant id. `planForCraft` instead rolls the type and modifier from the level's random
 * source and uses a fresh UUID. The serializer builds recipes from JSON and sends them over the
 * network as the JSON text of `displayDefinition`.
 */
package brivitia;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import tc4revival.content.AuraNodeModifier;
import tc4revival.content.AuraNodeType;
import tc4revival.content.InfusionOutput;
import tc4revival.content.InfusionRecipe;
import tc4revival.content.NodeJarData;
import tc4revival.content.TCItems;

public class NodeInfusionRecipe extends InfusionRecipe {
    public NodeInfusionRecipe(ResourceLocation id, JsonObject json) {
        super(id, json);
    }

    public boolean acceptsCenter(ItemStack central) {
        return central.m_150930_(BriviTia.MATRIX.get()) && !MatrixItem.counts(central).isEmpty();
    }

    /**
     * Keeps the base plan's components and instability and replaces its essentia and output. Jar
     * contents use `CAPACITY_PER_PHIAL` and the cost uses `ESSENTIA_PER_PHIAL`. `type` is an
     * `AuraNodeType` ordinal, and a negative `modifier` stores null.
     */
    private Plan result(ItemStack central, int type, int modifier, String nodeId) {
        Plan base = super.plan(central);
        ItemStack output = new ItemStack(TCItems.NODE_JAR.get());
        output.m_41751_(new NodeJarData(
            MatrixItem.amounts(central, NodalRules.CAPACITY_PER_PHIAL),
            AuraNodeType.values()[type],
            modifier < 0 ? null : AuraNodeModifier.values()[modifier],
            nodeId
        ).write());
        return new Plan(
            base.components(),
            MatrixItem.amounts(central, NodalRules.ESSENTIA_PER_PHIAL),
            base.instability(),
            0,
            false,
            InfusionOutput.item(output)
        );
    }

    @Override
    public Plan plan(ItemStack central) {
        return result(central, 0, -1, "brivitia-preview");
    }

    /**
     * The type roll is 0–99. A second 0–49 roll is taken only when presence is below 60; otherwise
     * 0 is passed. For example, presence 75 calls `modifier(75, 0)`.
     */
    public Plan planForCraft(ItemStack central, Level level) {
        int type = NodalRules.type(level.f_46441_.m_188503_(100));
        int presence = level.f_46441_.m_188503_(100);
        int modifier = NodalRules.modifier(presence, presence < 60 ? level.f_46441_.m_188503_(50) : 0);
        return result(central, type, modifier, UUID.randomUUID().toString());
    }

    /**
     * Builds the output from the preview plan, so the jar gets type index 0, no modifier and the
     * preview id.
     */
    public ItemStack assemble(Input input, RegistryAccess access) {
        return plan(input.m_8020_(0)).output().apply(input.m_8020_(0));
    }

    public RecipeSerializer<?> m_7707_() {
        return BriviTia.NODE_RECIPE.get();
    }

    public ItemStack m_5874_(Container container, RegistryAccess access) {
        // The double cast compiles for any container and throws ClassCastException if it is not an
        // `Input`.
        return assemble((Input) (Object) container, access);
    }

    public static class Serializer implements RecipeSerializer<NodeInfusionRecipe> {
        @Override
        public NodeInfusionRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new NodeInfusionRecipe(id, json);
        }

        @Override
        public NodeInfusionRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Reads a string of up to 1048576 characters and parses it through the same JSON path
            // used for data files.
            return m_6729_(id, JsonParser.parseString(buffer.m_130136_(1048576)).getAsJsonObject());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, NodeInfusionRecipe recipe) {
            // The length limit must match the reader's limit.
            buffer.m_130072_(recipe.displayDefinition().toString(), 1048576);
        }
    }
}
