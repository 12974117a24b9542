// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    public final BlockPos pos;
    private final BlockState state;
    protected Level level;

    /**
     * No block entity type is taken here, unlike the game's constructor.
     */
    public BlockEntity(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    public BlockState m_58900_() {
        return state;
    }

    public void m_142339_(Level level) {
        this.level = level;
    }
}
