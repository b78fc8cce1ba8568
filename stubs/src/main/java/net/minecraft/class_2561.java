// Stand-in for Minecraft's Text (class_2561).
package net.minecraft;

public class class_2561 {
    private final String text;
    private class_2583 style = class_2583.field_24360;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public class_2561 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_2561 method_27692(class_124 formatting) {
        return method_10862(style.method_10977(formatting));
    }

    @Override
    public String toString() {
        // Gives only the raw text; Minecraft's Text prints its structure.
        return text;
    }
}
