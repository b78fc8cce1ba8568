// Stand-in for Minecraft's PlayerEntityModel (class_591), standing pose.
package net.minecraft;

public class class_591<T> {
    /**
     * Pivots only; Minecraft's parts also have cuboids and angles.
     */
    public final class_630 field_3398 = new class_630(0, 0, 0);
    public final class_630 field_3391 = new class_630(0, 0, 0);
    public final class_630 field_3401 = new class_630(-5, 2, 0);
    public final class_630 field_27433 = new class_630(5, 2, 0);
    public final class_630 field_3392 = new class_630(-1.9f, 12, 0);
    public final class_630 field_3397 = new class_630(1.9f, 12, 0);
}
