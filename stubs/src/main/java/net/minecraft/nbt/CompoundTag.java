// Stand-in for Minecraft's CompoundTag: a map from keys to values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public boolean m_128471_(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public int m_128451_(String key) {
        // Only an Integer value is read here, so a stored boolean gives 0; Minecraft's getInt
        // converts any numeric tag.
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        copy.values.putAll(values);
        return copy;
    }
}
