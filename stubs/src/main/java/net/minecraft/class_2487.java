// Stand-in for Minecraft's NbtCompound (class_2487).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> values = new HashMap<>();

    public long method_10537(String key) {
        // Only longs; Minecraft reads any numeric tag.
        return values.get(key) instanceof Long value ? value : 0L;
    }

    public void method_10544(String key, long value) {
        values.put(key, value);
    }

    public boolean method_10577(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    public void method_10556(String key, boolean value) {
        values.put(key, value);
    }
}
