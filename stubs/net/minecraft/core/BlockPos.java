// Stand-in for Minecraft's BlockPos.
package net.minecraft.core;

/**
 * Each offset here builds a new record even when the offset is zero, unlike Minecraft's BlockPos
 * class, which returns itself for a zero offset.
 */
public record BlockPos(int x, int y, int z) {
    public BlockPos m_6625_(int distance) {
        return m_7918_(0, -distance, 0);
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }
}
