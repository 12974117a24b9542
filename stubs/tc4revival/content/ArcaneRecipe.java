// Stand-in for the parent mod's arcane recipe.
package tc4revival.content;

import com.google.gson.*;

import java.util.*;
import java.util.function.Predicate;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import tc4revival.aspect.*;

import thaumcraft.api.crafting.ArcaneResultTransforms;

public class ArcaneRecipe implements Recipe {
    private final ResourceLocation id;
    private final JsonObject json;

    public ArcaneRecipe(ResourceLocation id, JsonObject json) {
        this.id = id;
        this.json = json;
    }

    static Item item(JsonElement json) {
        return ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(
                json.getAsJsonObject().get("item").getAsString()));
    }

    // An entry may stand for several of the same item.
    static List<Item> items(JsonArray json) {
        var items = new ArrayList<Item>();
        for (var entry : json)
            for (int i = entry.getAsJsonObject().has("count") ? entry.getAsJsonObject().get("count").getAsInt() : 1; i > 0; i--)
                items.add(item(entry));
        return items;
    }

    static AspectAmounts aspects(JsonObject json) {
        var aspects = new AspectAmounts();
        json.getAsJsonObject("aspects").entrySet().forEach(entry -> aspects.add(
                TCAspects.catalog().require(entry.getKey()), entry.getValue().getAsInt()));
        return aspects;
    }

    static boolean sameItems(List<Item> wanted, List<ItemStack> stacks) {
        var left = new ArrayList<>(wanted);
        for (ItemStack stack : stacks)
            if (!stack.m_41619_() && !left.remove(stack.m_41720_())) return false;
        return left.isEmpty();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    public boolean matches(TransientCraftingContainer grid, Level level) {
        if (!json.has("pattern")) return sameItems(items(json.getAsJsonArray("ingredients")), grid.items());
        // Rows fill the grid from the top left; a space or a missing cell stays empty.
        var pattern = json.getAsJsonArray("pattern");
        for (int i = 0; i < grid.items().size(); i++) {
            int x = i % grid.width, y = i / grid.width;
            String row = y < pattern.size() ? pattern.get(y).getAsString() : "";
            var wanted = x < row.length() ? json.getAsJsonObject("key").get("" + row.charAt(x)) : null;
            if (wanted == null ? !grid.m_8020_(i).m_41619_() : !grid.m_8020_(i).m_150930_(item(wanted))) return false;
        }
        return true;
    }

    public ItemStack assemble(TransientCraftingContainer grid, RegistryAccess access) {
        var result = new ItemStack(item(json.get("result")));
        if (!json.has("transform")) return result;
        return ArcaneResultTransforms.get(ResourceLocation.parse(json.get("transform").getAsString())).apply(
                List.copyOf(grid.items()), grid.width, false, access, result, ItemStack.f_41583_);
    }

    public Map<Aspect, Integer> visCost(TransientCraftingContainer grid) {
        return aspects(json).view();
    }

    public boolean unlocked(TransientCraftingContainer grid, Predicate<String> knows) {
        return knows.test(json.get("research").getAsString());
    }

    // Sent to clients as the recipe's own JSON.
    public static class Serializer implements RecipeSerializer<ArcaneRecipe> {
        @Override
        public ArcaneRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new ArcaneRecipe(id, json);
        }

        @Override
        public ArcaneRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return m_6729_(id, JsonParser.parseString(buffer.m_130136_(1048576)).getAsJsonObject());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ArcaneRecipe recipe) {
            buffer.m_130072_(recipe.json.toString(), 1048576);
        }
    }
}
