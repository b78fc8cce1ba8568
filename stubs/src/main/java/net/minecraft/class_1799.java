// Stand-in for Minecraft's ItemStack (class_1799).
package net.minecraft;

public class class_1799 {
    /**
     * Holds an unregistered item; Minecraft's empty stack holds air.
     */
    public static final class_1799 EMPTY = new class_1799(new class_1792(new class_1792.class_1793()));
    private final class_1792 item;
    private class_2487 tag;

    public class_1799(class_1792 item) {
        this.item = item;
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_2487 method_7948() {
        if (tag == null) tag = new class_2487();
        return tag;
    }

    public class_2487 method_7969() {
        return tag;
    }
}
