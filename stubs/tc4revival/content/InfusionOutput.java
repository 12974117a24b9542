// Stand-in for the parent mod's infusion output.
package tc4revival.content;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public record InfusionOutput(ItemStack stack) {
    public static InfusionOutput item(ItemStack stack) {
        return new InfusionOutput(stack.m_41777_());
    }

    public ItemStack apply(ItemStack center) {
        return stack.m_41777_();
    }

    public CompoundTag save() {
        return stack.save();
    }

    public static InfusionOutput load(CompoundTag tag) {
        return new InfusionOutput(ItemStack.load(tag));
    }
}
