// Stand-in for Minecraft's PlayerEntity (class_1657).
package net.minecraft;

public class class_1657 extends class_1309 {
    private final class_1661 inventory;
    private final class_1796 cooldowns;

    public class_1657(class_1937 world, String name, class_1661 inventory) {
        super(world, name);
        this.inventory = inventory;
        this.cooldowns = new class_1796(world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_5998(class_1268 hand) {
        // Always slot 0 here, whereas Minecraft returns the selected hotbar slot.
        return inventory.method_5438(0);
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        method_37908().out.println("to " + name + (actionBar ? " (action bar): " : ": ") + message);
    }

    public class_1796 method_7357() {
        return cooldowns;
    }
}
