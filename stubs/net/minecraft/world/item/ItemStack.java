// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    /**
     * Count is fixed at construction here; the game lets it change.
     */
    private final int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public boolean m_150930_(Item other) {
        return !m_41619_() && item == other;
    }

    public Item m_41720_() {
        return item;
    }

    public int m_41613_() {
        return count;
    }

    public boolean m_41782_() {
        return tag != null;
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(CompoundTag tag) {
        this.tag = tag;
    }

    public ItemStack m_41777_() {
        return load(save());
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.item == b.item && (a.tag == null ? b.tag == null : a.tag.equals(b.tag));
    }

    public CompoundTag save() {
        var saved = new CompoundTag();
        if (m_41619_()) return saved;
        saved.m_128359_("id", ForgeRegistries.ITEMS.getKey(item).toString());
        // Count is stored as an int, where the game saves a byte.
        saved.put("Count", count);
        if (tag != null) saved.put("tag", tag.copy());
        return saved;
    }

    public static ItemStack load(CompoundTag saved) {
        if (saved.m_128461_("id").isEmpty()) return f_41583_;
        var stack = new ItemStack(ForgeRegistries.ITEMS.getValue(
                ResourceLocation.parse(saved.m_128461_("id"))), saved.get("Count", 1));
        if (saved.keys().contains("tag")) stack.tag = saved.m_128469_("tag").copy();
        return stack;
    }
}
