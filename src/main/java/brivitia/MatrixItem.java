package brivitia;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.TCAspects;

import thaumcraft.api.aspects.AspectViews;

/**
 * A Matrix holds up to eight known aspects. Their order is part of the stack's NBT, while
 * duplicate ingredients collapse into counts for display and costs.
 */
public class MatrixItem extends Item {
    public MatrixItem() {
        super(new Properties());
    }

    /**
     * Aspect counts read from the stack's NBT; empty when the stack is not a Matrix, has no tag
     * or holds an invalid encoding.
     */
    public static Map<String, Integer> counts(ItemStack stack) {
        // The item check keeps another item's "aspects" tag from being read as an encoding, and
        // the tag check must pass before the tag is read.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof MatrixItem) || !stack.m_41782_())
            return Map.of();
        return NodalRules.counts(stack.m_41783_().m_128461_("aspects"),
                key -> TCAspects.catalog().find(key).isPresent());
    }

    /**
     * An attuned Matrix holding the given aspect tags, or an empty stack when they don't form a
     * valid attunement.
     */
    public static ItemStack attuned(List<String> aspects) {
        String encoded = String.join(",", aspects);
        // Validating with the same rule as counts means a returned stack always reads back
        // non-empty. Order and duplicates are kept, so ["aer","aer"] is stored as "aer,aer" and
        // reads back as aer x2.
        if (NodalRules.counts(encoded, key -> TCAspects.catalog().find(key).isPresent())
                .isEmpty())
            return ItemStack.f_41583_;
        ItemStack stack = new ItemStack(BriviTia.MATRIX.get());
        stack.m_41784_().m_128359_("aspects", encoded);
        return stack;
    }

    public static AspectAmounts amounts(ItemStack stack, int multiplier) {
        var result = new AspectAmounts();
        // Each occupied slot adds one multiplier. For example, aer,aer,praecantatio times 150
        // gives aer 300 and praecantatio 150. counts yields only tags the catalog found.
        counts(stack).forEach((tag, count) -> result.add(TCAspects.catalog().require(tag),
                count * multiplier));
        return result;
    }

    @Override
    public String m_5671_(ItemStack stack) {
        // The name, rarity and glint key on whether the stack has any tag, while the tooltip keys
        // on decoded counts.
        return "item.brivitia.matrix." + (stack.m_41782_() ? "attuned" : "unattuned");
    }

    @Override
    public Rarity m_41460_(ItemStack stack) {
        return stack.m_41782_() ? Rarity.UNCOMMON : Rarity.COMMON;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return stack.m_41782_();
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> lines,
            TooltipFlag flag) {
        Map<String, Integer> counts = counts(stack);
        counts.forEach((tag, count) -> {
            Aspect aspect = TCAspects.catalog().require(tag);
            // An empty chat colour, or a code character with no matching formatting, falls back to
            // gray.
            ChatFormatting color = aspect.chatColor().isEmpty() ? ChatFormatting.GRAY :
                    ChatFormatting.m_126645_(aspect.chatColor().charAt(0));
            lines.add(Component.m_237113_(AspectViews.display(aspect).displayName())
                    .m_130940_(color == null ? ChatFormatting.GRAY : color)
                    .m_7220_(Component.m_237113_(" x" + count).m_130940_(ChatFormatting.WHITE)));
        });
        lines.add(Component.m_237115_("tooltip.brivitia.matrix." +
                (counts.isEmpty() ? "unattuned" : "attuned"))
                .m_130944_(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
    }
}
