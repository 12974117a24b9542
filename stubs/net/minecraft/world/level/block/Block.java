// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public record Block(BiFunction<BlockPos, BlockState, BlockEntity> entity) {
}
