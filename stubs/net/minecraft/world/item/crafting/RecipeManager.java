// Stand-in for Minecraft's RecipeManager.
package net.minecraft.world.item.crafting;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    private final Map<ResourceLocation, Recipe> recipes = new LinkedHashMap<>();

    public Optional<Recipe> m_44043_(ResourceLocation id) {
        return Optional.ofNullable(recipes.get(id));
    }

    public Collection<Recipe> all() {
        return recipes.values();
    }

    public void add(Recipe recipe) {
        recipes.put(recipe.m_6423_(), recipe);
    }
}
