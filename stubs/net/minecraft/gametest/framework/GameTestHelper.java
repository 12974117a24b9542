// Stand-in for Minecraft's GameTestHelper.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class GameTestHelper {
    private final Level level;
    public boolean succeeded;

    public GameTestHelper(Level level) {
        this.level = level;
    }

    public Level m_177100_() {
        return level;
    }

    public void m_246336_(boolean condition, String message) {
        // Throws AssertionError, where the game throws its own assert exception.
        if (!condition) throw new AssertionError(message);
    }

    public void m_177412_() {
        succeeded = true;
    }

    public void m_177245_(BlockPos pos, Block block) {
        pos = m_177449_(pos);
        level.blocks.put(pos, block);
        level.blockEntities.remove(pos);
        if (block.entity() == null) return;
        var entity = block.entity().apply(pos, new BlockState(block));
        entity.m_142339_(level);
        level.blockEntities.put(pos, entity);
    }

    public BlockEntity m_177347_(BlockPos pos) {
        return level.blockEntities.get(m_177449_(pos));
    }

    /**
     * Shifts only 64 up, where the game offsets by the test structure's origin.
     */
    public BlockPos m_177449_(BlockPos pos) {
        return pos.m_7918_(0, 64, 0);
    }
}
