// Stand-in for Minecraft's TransientCraftingContainer.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class TransientCraftingContainer implements Container {
    public final int width;
    private final List<ItemStack> items;

    /**
     * The menu is ignored, so slot changes are not reported to any menu, which the game's grid
     * does.
     */
    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        this.width = width;
        items = new ArrayList<>(Collections.nCopies(width * height, ItemStack.f_41583_));
    }

    @Override
    public List<ItemStack> items() {
        return items;
    }
}
