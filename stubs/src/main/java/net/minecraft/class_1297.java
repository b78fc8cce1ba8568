// Stand-in for Minecraft's Entity (class_1297).
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_1297 {
    public final String name;
    public double x, y = 64, z;
    private final class_1937 world;
    private final UUID uuid;

    public class_1297(class_1937 world, String name) {
        this.world = world;
        this.name = name;
        // Name-based for every entity here; Minecraft gives non-player entities random UUIDs.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public class_1937 method_37908() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public UUID method_5667() {
        return uuid;
    }
}
