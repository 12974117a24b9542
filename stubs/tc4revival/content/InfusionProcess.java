// Stand-in for the parent mod's running infusion.
package tc4revival.content;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

import tc4revival.aspect.*;

public class InfusionProcess {
    private CompoundTag state = new CompoundTag();

    public interface Host {
        boolean centerMatches(ItemStack current);
        Experience drainExperience();
        boolean drainEssentia(Aspect aspect);
        List<ArcanePedestalBlockEntity> pedestals();
        void ingredientStarted(BlockPos pedestal);
        void instabilityEvent(int points);
        void refreshSurroundings();
        void failed();
        void finish(InfusionOutput result, String crafter);
        void changed();
    }

    public record Experience(int points) {
    }

    public void start(InfusionRecipe.Plan plan, ItemStack center, String crafter, int symmetry) {
        state = new CompoundTag();
        state.put("Running", true);
        state.put("Center", center.save());
        state.m_128359_("Crafter", crafter);
        state.put("Risk", plan.instability() + symmetry);
        state.put("Experience", plan.experience());
        state.put("Remaining", plan.aspects().save());
        var components = new CompoundTag();
        for (var item : plan.components()) components.put("" + components.keys().size(), new ItemStack(item).save());
        state.put("Components", components);
        state.put("Output", plan.output().save());
    }

    public boolean running() {
        return state.get("Running", false);
    }

    public AspectAmounts remaining() {
        return AspectAmounts.load(state.m_128469_("Remaining"));
    }

    public void cycle(RandomSource random, Host host) {
        if (!running()) return;
        int risk = state.get("Risk", 0);
        int experience = state.get("Experience", 0);
        var remaining = remaining();
        var components = state.m_128469_("Components");
        if (!host.centerMatches(ItemStack.load(state.m_128469_("Center")))) {
            state.put("Running", false);
            host.failed();
        } else if (risk > 0 && random.m_188503_(100) < risk) {
            host.instabilityEvent(risk);
        } else if (experience > 0) {
            state.put("Experience", experience - host.drainExperience().points());
        } else if (!remaining.isEmpty()) {
            Aspect due = remaining.aspects().iterator().next();
            if (!host.drainEssentia(due)) return;
            state.put("Remaining", remaining.add(due, -1).save());
        } else if (!components.keys().isEmpty()) {
            String next = components.keys().iterator().next();
            var item = ItemStack.load(components.m_128469_(next)).m_41720_();
            var pedestal = host.pedestals().stream().filter(p -> p.m_8020_(0).m_150930_(item)).findFirst();
            if (pedestal.isEmpty()) {
                host.refreshSurroundings();
                return;
            }
            pedestal.get().m_6836_(0, ItemStack.f_41583_);
            host.ingredientStarted(pedestal.get().pos);
            components.keys().remove(next);
        } else {
            state.put("Running", false);
            host.finish(InfusionOutput.load(state.m_128469_("Output")), state.m_128461_("Crafter"));
        }
        host.changed();
    }

    public CompoundTag save() {
        return state.copy();
    }

    public void load(CompoundTag tag) {
        state = tag.copy();
    }
}
