// Stand-in for Minecraft's ItemCooldownManager (class_1796).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final class_1937 world;
    private final Map<class_1792, Long> ends = new HashMap<>();

    public class_1796(class_1937 world) {
        this.world = world;
    }

    public void method_7906(class_1792 item, int ticks) {
        ends.put(item, world.method_8510() + ticks);
    }

    /**
     * Not in Minecraft: longest cooldown left across all items.
     */
    public long ticksLeft() {
        return ends.values().stream().mapToLong(end -> end - world.method_8510()).filter(left -> left > 0).max().orElse(0);
    }
}
