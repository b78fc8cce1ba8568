// Stand-in for Minecraft's ItemGroups (class_7706).
package net.minecraft;

public final class class_7706 {
    public static final class_2960 field_40202 = new class_2960("minecraft", "combat");
}
