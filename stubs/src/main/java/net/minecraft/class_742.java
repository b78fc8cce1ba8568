// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742).
package net.minecraft;

public class class_742 extends class_1657 {
    public class_742(class_1937 world, String name, class_1661 inventory) {
        super(world, name, inventory);
    }
}
