// Stand-in for Minecraft's LivingEntity (class_1309).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    public float health = 20;
    public boolean dead;

    public class_1309(class_1937 world, String name) {
        super(world, name);
        attributes.put(class_5134.field_23721, new class_1324(1.0));
        attributes.put(class_5134.field_23724, new class_1324(0.0));
    }

    public boolean method_5643(class_1282 source, float amount) {
        if (dead) return false;
        // Takes the full amount, unlike Minecraft, which first reduces it by armor and other
        // protection.
        health = Math.max(0, health - amount);
        if (health == 0 && ServerLivingEntityEvents.ALLOW_DEATH.listeners().stream()
                .allMatch(listener -> listener.allowDeath(this, source, amount))) {
            dead = true;
            method_37908().out.println(name + " died");
        }
        return true;
    }

    public class_1324 method_5996(class_1320 attribute) {
        return attributes.get(attribute);
    }
}
