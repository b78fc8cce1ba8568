// Stand-in for Minecraft's EntityAttributeInstance (class_1324).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_1324 {
    private final double base;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(double base) {
        this.base = base;
    }

    public boolean method_6196(class_1322 modifier) {
        return modifiers.containsKey(modifier.id());
    }

    public void method_26837(class_1322 modifier) {
        if (modifiers.putIfAbsent(modifier.id(), modifier) != null) throw new IllegalArgumentException("Modifier is already applied");
    }

    public void method_6200(UUID id) {
        modifiers.remove(id);
    }

    public double value() {
        // Sums all amounts, ignoring the operation and the attribute's range, both of which
        // Minecraft applies.
        return base + modifiers.values().stream().mapToDouble(class_1322::amount).sum();
    }
}
