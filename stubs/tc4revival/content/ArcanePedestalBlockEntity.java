// Stand-in for the parent mod's arcane pedestal.
package tc4revival.content;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ArcanePedestalBlockEntity extends BlockEntity implements Container {
    private final List<ItemStack> items = new ArrayList<>(List.of(ItemStack.f_41583_));

    public ArcanePedestalBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    @Override
    public List<ItemStack> items() {
        return items;
    }
}
