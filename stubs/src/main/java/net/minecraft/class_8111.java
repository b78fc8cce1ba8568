// Stand-in for Minecraft's DamageTypes (class_8111).
package net.minecraft;

/**
 * Identifiers here; Minecraft uses registry keys.
 */
public final class class_8111 {
    public static final class_2960 field_42320 = new class_2960("minecraft", "mob_attack");
    public static final class_2960 field_42360 = new class_2960("minecraft", "player_attack");
    public static final class_2960 FALL = new class_2960("minecraft", "fall");
}
