// Stand-in for Minecraft's Container.
package net.minecraft.world;

import java.util.*;

import net.minecraft.world.item.ItemStack;

/**
 * Minecraft's Container leaves these four methods abstract, for each container to implement; in
 * this stub they are defaults that work directly on the items() list.
 */
public interface Container {
    List<ItemStack> items();

    default ItemStack m_8020_(int slot) {
        return items().get(slot);
    }

    default void m_6836_(int slot, ItemStack stack) {
        items().set(slot, stack);
    }

    default void m_6211_() {
        Collections.fill(items(), ItemStack.f_41583_);
    }

    default boolean m_7983_() {
        return items().stream().allMatch(ItemStack::m_41619_);
    }
}
