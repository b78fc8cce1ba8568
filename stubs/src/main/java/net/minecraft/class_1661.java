// Stand-in for Minecraft's PlayerInventory (class_1661).
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] slots = new class_1799[36];

    public class_1661() {
        Arrays.fill(slots, class_1799.EMPTY);
    }

    public int method_5439() {
        // 36 here; Minecraft also counts armor and offhand, giving 41.
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot];
    }
}
