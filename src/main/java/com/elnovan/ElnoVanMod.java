/*
 * Registers the sounds and the item at startup, then uses server events to keep each player's
 * passive bonuses in step with whether they carry the item.
 */
package com.elnovan;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ElnoVanMod implements ModInitializer {
    public static final String MOD_ID = "elnovan";
    /**
     * A maximum stack size of 1 gives each item its own set of timing tags.
     */
    public static final class_1792 BLADE_MAIL = new ElnoVanItem(new class_1792.class_1793().method_7889(1).method_7895(0));

    @Override
    public void onInitialize() {
        ElnoVanSounds.register();
        class_2378.method_10230(class_7923.field_41178, new class_2960(MOD_ID, "blade_mail"), BLADE_MAIL);
        
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202)
            .register(entries -> entries.method_45421(BLADE_MAIL));
        
        // Every online player is checked on every server tick, so picking up or dropping the item
        // changes the bonuses within one tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                ElnoVanItem.applyPassiveBonuses(player);
            }
        });
        
        // Removes the bonuses before death and returns true, so this handler never cancels a
        // death.
        ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> {
            if (entity instanceof class_3222 player) {
                ElnoVanItem.removePassiveBonuses(player);
            }
            return true;
        });
        
        // The respawned player is a new entity, so its bonuses are applied right away instead of
        // on the next tick.
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            ElnoVanItem.applyPassiveBonuses(newPlayer);
        });
    }
}
