// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public String m_128461_(String key) {
        return get(key, "");
    }

    public CompoundTag m_128469_(String key) {
        return get(key, new CompoundTag());
    }

    /**
     * Takes any object, where the game accepts only NBT tags.
     */
    public void put(String key, Object value) {
        values.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T fallback) {
        Object value = values.get(key);
        return fallback.getClass().isInstance(value) ? (T) value : fallback;
    }

    public Set<String> keys() {
        return values.keySet();
    }

    public CompoundTag copy() {
        var copy = new CompoundTag();
        values.forEach((key, value) -> copy.put(key,
                value instanceof CompoundTag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }
}
