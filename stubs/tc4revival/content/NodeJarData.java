// Stand-in for the parent mod's node jar data.
package tc4revival.content;

import net.minecraft.nbt.CompoundTag;

import tc4revival.aspect.AspectAmounts;

public record NodeJarData(AspectAmounts aspects, AuraNodeType type, AuraNodeModifier modifier,
        String id) {
    public CompoundTag write() {
        var tag = new CompoundTag();
        tag.put("Aspects", aspects.save());
        tag.m_128359_("NodeType", type.name());
        if (modifier != null) tag.m_128359_("NodeModifier", modifier.name());
        tag.m_128359_("NodeId", id);
        return tag;
    }

    public static NodeJarData read(CompoundTag tag) {
        String modifier = tag.m_128461_("NodeModifier");
        return new NodeJarData(AspectAmounts.load(tag.m_128469_("Aspects")),
                AuraNodeType.valueOf(tag.m_128461_("NodeType")),
                modifier.isEmpty() ? null : AuraNodeModifier.valueOf(modifier), tag.m_128461_("NodeId"));
    }
}
