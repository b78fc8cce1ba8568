// Stand-in for Minecraft's TypedActionResult (class_1271).
package net.minecraft;

/**
 * Outcome is a string here, not Minecraft's ActionResult.
 */
public record class_1271<T>(String result, T value) {
    public static <T> class_1271<T> method_22427(T value) {
        return new class_1271<>("success", value);
    }

    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>("fail", value);
    }

    public static <T> class_1271<T> pass(T value) {
        return new class_1271<>("pass", value);
    }
}
