// Stand-in for the parent mod's infusion matrix.
package tc4revival.content;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import tc4revival.research.KnowledgeSavedData;

public class InfusionMatrixBlockEntity extends BlockEntity {
    private final InfusionProcess process = new InfusionProcess();
    private boolean active;

    public InfusionMatrixBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    // The altar stands over a centre pedestal two below, with pillars on its four diagonals.
    public void activate() {
        var center = pos.m_6625_(2);
        active = level.blockEntities.get(center) instanceof ArcanePedestalBlockEntity;
        for (int corner = 0; corner < 4; corner++)
            active &= level.blocks.get(center.m_7918_(corner / 2 * 2 - 1, 0, corner % 2 * 2 - 1))
                    == TCArcane.INFUSION_PILLAR.get();
    }

    public void start(Player player) {
        var center = pos.m_6625_(2);
        if (!active || crafting()) return;
        var item = ((ArcanePedestalBlockEntity) level.blockEntities.get(center)).m_8020_(0);
        var components = level.blockEntities.values().stream().filter(entity -> entity instanceof ArcanePedestalBlockEntity
                && !entity.pos.equals(center)).map(entity -> ((ArcanePedestalBlockEntity) entity).m_8020_(0)).toList();
        var knowledge = KnowledgeSavedData.get(level.m_7654_()).knowledge(player.m_20148_());
        var input = new InfusionRecipe.Input(item, components, knowledge.research::contains);
        level.m_7465_().all().stream().filter(recipe -> recipe instanceof InfusionRecipe infusion
                && infusion.matches(input, level)).findFirst().ifPresent(recipe -> process.start(
                ((InfusionRecipe) recipe).planForCraft(item, level), item, player.m_20148_().toString(), 0));
    }

    public boolean crafting() {
        return process.running();
    }

    public CompoundTag m_187482_() {
        var tag = new CompoundTag();
        tag.put("Active", active);
        tag.put("Process", process.save());
        return tag;
    }

    public void m_142466_(CompoundTag tag) {
        active = tag.get("Active", false);
        process.load(tag.m_128469_("Process"));
    }
}
