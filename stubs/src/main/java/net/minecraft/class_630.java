// Stand-in for Minecraft's ModelPart (class_630): a pivot in model pixels.
package net.minecraft;

public record class_630(float pivotX, float pivotY, float pivotZ) {
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(pivotX / 16, pivotY / 16, pivotZ / 16);
    }
}
