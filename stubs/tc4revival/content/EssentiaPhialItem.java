// Stand-in for the parent mod's essentia phial.
package tc4revival.content;

import net.minecraft.world.item.*;

import tc4revival.aspect.*;

public class EssentiaPhialItem extends Item {
    public EssentiaPhialItem() {
        super(new Properties());
    }

    public static ItemStack filled(Aspect aspect) {
        var stack = new ItemStack(TCItems.ESSENTIA_PHIAL.get());
        stack.m_41784_().put("Aspects", new AspectAmounts().add(aspect, 10).save());
        return stack;
    }

    public AspectAmounts storedAspects(ItemStack stack) {
        return stack.m_41782_() ? AspectAmounts.load(stack.m_41783_().m_128469_("Aspects"))
                : new AspectAmounts();
    }
}
