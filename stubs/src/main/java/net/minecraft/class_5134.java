// Stand-in for Minecraft's EntityAttributes (class_5134).
package net.minecraft;

public final class class_5134 {
    public static final class_1320 field_23721 = new class_1320("attack damage");
    public static final class_1320 field_23724 = new class_1320("armor");
}
