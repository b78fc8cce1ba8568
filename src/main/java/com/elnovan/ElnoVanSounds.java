package com.elnovan;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

/**
 * The IDs in the fields must match the ones registered below. The namespace is the same string as
 * ElnoVanMod.MOD_ID.
 */
public class ElnoVanSounds {
    public static final class_3414 BLADE_MAIL_ACTIVE = class_3414.method_47908(new class_2960("elnovan", "blade_mail_active"));
    public static final class_3414 BLADE_MAIL_BAM = class_3414.method_47908(new class_2960("elnovan", "blade_mail_bam"));

    /**
     * Called from onInitialize before the item is registered.
     */
    public static void register() {
        class_2378.method_10230(class_7923.field_41172, new class_2960("elnovan", "blade_mail_active"), BLADE_MAIL_ACTIVE);
        class_2378.method_10230(class_7923.field_41172, new class_2960("elnovan", "blade_mail_bam"), BLADE_MAIL_BAM);
    }
}
