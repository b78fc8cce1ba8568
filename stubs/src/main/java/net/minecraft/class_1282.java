// Stand-in for Minecraft's DamageSource (class_1282).
package net.minecraft;

public record class_1282(class_2960 type, class_1297 source, class_1297 attacker) {
    public class_1297 method_5529() {
        return attacker;
    }

    public class_2960 method_48793() {
        return type;
    }
}
