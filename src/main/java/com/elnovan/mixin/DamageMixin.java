package com.elnovan.mixin;

import com.elnovan.ElnoVanItem;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The injection applies to every living entity, so non-players are filtered out below.
 */
@Mixin(class_1309.class)
public class DamageMixin {

    /**
     * Intercept damage to a player. If they carry a Blade Mail,
     * reflect damage back to the attacker.
     * Uses an NBT tag on the Blade Mail to prevent infinite reflection loops.
     */
    @Inject(method = "method_5643", at = @At("HEAD"))
    private void onHurt(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The cast is needed because this mixin class is not a subtype at compile time. At
        // runtime, this is the living entity.
        class_1309 victim = (class_1309) (Object) this;

        if (!(victim instanceof class_1657 player)) return;

        // Only reflect damage on the server side
        if (victim.method_37908().field_9236) return;

        // Check if player has a Blade Mail
        class_1799 elnoVan = ElnoVanItem.findElnoVan(player);
        if (elnoVan == null) return;

        // Determine who is attacking
        class_1309 attacker = null;
        if (source.method_5529() instanceof class_1309 livingAttacker) {
            attacker = livingAttacker;
        }
        // Hits with no living source entity are never reflected.
        if (attacker == null) return;

        // --- Anti-loop check via ItemStack NBT ---
        // If the attacker themselves has a Blade Mail and we're in a reflected hit, stop.
        if (attacker instanceof class_1657 attackerPlayer) {
            class_1799 attackerElnoVan = ElnoVanItem.findElnoVan(attackerPlayer);
            if (attackerElnoVan != null) {
                // Both players have Blade Mails — use flag on THIS player's item to prevent
                // triggering from the opponent's reflected hit
                class_2487 playerTag = elnoVan.method_7948();
                // A set flag makes this handler skip one hit. Clearing it first means only that
                // single hit is skipped.
                if (playerTag.method_10577("ReflectedDamage")) {
                    // Clear flag and skip — this hit is a reflection
                    playerTag.method_10556("ReflectedDamage", false);
                    return;
                }
            }
        }

        // Determine reflected damage
        boolean isActive = ElnoVanItem.isActive(elnoVan, player.method_37908());
        float reflectedDamage;
        if (isActive) {
            // For example, a 6 damage hit reflects 7 when active.
            reflectedDamage = 1.0f + amount; // full damage plus one when active
        } else {
            // For example, a 6 damage hit reflects 1.6 when passive.
            reflectedDamage = 1.0f + (amount * 0.1f); // a tenth of the damage plus one when passive
        }

        // Build reflected damage source from the original one's type, dealt by the player
        class_1282 reflectedSource = new class_1282(
                source.method_48793(),
                player,
                player
        );

        // Set the anti-loop flag on the Blade Mail's NBT before applying damage
        class_2487 playerTag = elnoVan.method_7948();
        // The flag must be set before the call below, because method_5643 is the injected method
        // and the call re-enters this handler synchronously with the attacker as victim.
        playerTag.method_10556("ReflectedDamage", true);

        // Apply the reflected damage to the attacker
        attacker.method_5643(reflectedSource, reflectedDamage);
        playerTag.method_10556("ReflectedDamage", false);

        // Play reflect sound when active
        if (isActive) {
            ElnoVanItem.playReflectSound(attacker, player);
        }
    }
}
