// Stand-in for the parent mod's AspectAmounts.
package tc4revival.aspect;

import java.util.*;

import net.minecraft.nbt.CompoundTag;

public class AspectAmounts {
    private final Map<Aspect, Integer> amounts = new LinkedHashMap<>();

    public AspectAmounts add(Aspect aspect, int amount) {
        if (amounts.merge(aspect, amount, Integer::sum) <= 0) amounts.remove(aspect);
        return this;
    }

    public int amount(Aspect aspect) {
        return amounts.getOrDefault(aspect, 0);
    }

    public long total() {
        return amounts.values().stream().mapToLong(Integer::longValue).sum();
    }

    public boolean isEmpty() {
        return amounts.isEmpty();
    }

    public Set<Aspect> aspects() {
        return amounts.keySet();
    }

    public Map<Aspect, Integer> view() {
        return Collections.unmodifiableMap(amounts);
    }

    public CompoundTag save() {
        var tag = new CompoundTag();
        amounts.forEach((aspect, amount) -> tag.put(aspect.tag(), amount));
        return tag;
    }

    public static AspectAmounts load(CompoundTag tag) {
        var result = new AspectAmounts();
        for (String key : tag.keys())
            TCAspects.catalog().find(key).ifPresent(aspect -> result.add(aspect, tag.get(key, 0)));
        return result;
    }
}
