// Stand-in for the parent mod's infusion recipe.
package tc4revival.content;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

import tc4revival.aspect.AspectAmounts;

public class InfusionRecipe implements Recipe {
    private final ResourceLocation id;
    private final JsonObject json;

    public InfusionRecipe(ResourceLocation id, JsonObject json) {
        this.id = id;
        this.json = json;
    }

    public record Input(ItemStack center, List<ItemStack> components, Predicate<String> research) {
        public ItemStack m_8020_(int slot) {
            return slot == 0 ? center : components.get(slot - 1);
        }
    }

    public record Plan(List<Item> components, AspectAmounts aspects, int instability, int experience,
            boolean flag, InfusionOutput output) {
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    public JsonObject displayDefinition() {
        return json;
    }

    public boolean acceptsCenter(ItemStack central) {
        return central.m_150930_(ArcaneRecipe.item(json.get("center")));
    }

    public boolean matches(Input input, Level level) {
        return input.research().test(json.get("research").getAsString()) && acceptsCenter(input.center())
                && ArcaneRecipe.sameItems(ArcaneRecipe.items(json.getAsJsonArray("components")), input.components());
    }

    public Plan plan(ItemStack central) {
        return new Plan(ArcaneRecipe.items(json.getAsJsonArray("components")), ArcaneRecipe.aspects(json),
                json.get("instability").getAsInt(), json.has("experience") ? json.get("experience").getAsInt() : 0,
                false, InfusionOutput.item(new ItemStack(ArcaneRecipe.item(json.get("result")))));
    }

    public Plan planForCraft(ItemStack central, Level level) {
        return plan(central);
    }
}
