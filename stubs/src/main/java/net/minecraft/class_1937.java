// Stand-in for Minecraft's World (class_1937).
package net.minecraft;

import java.io.PrintStream;

public class class_1937 {
    public final boolean field_9236;
    public final PrintStream out;
    public long time;

    public class_1937(boolean client, PrintStream out) {
        this.field_9236 = client;
        this.out = out;
    }

    public long method_8510() {
        return time;
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Only prints; Minecraft plays it, skipping the excepted player.
        out.println("sound " + sound.id() + " at " + x + " " + y + " " + z + " volume " + volume + " pitch " + pitch);
    }
}
