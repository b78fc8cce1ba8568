/*
 * Defines an item that gives its holder flat attack and armor bonuses and, when used, starts a
 * timed active phase followed by a cooldown. The timing is stored in the stack's tag as absolute
 * game-time ticks. Use writes the end ticks, and the tooltip and isActive compare them with the
 * level's current time. findElnoVan finds the first such stack in a player's inventory.
 * applyPassiveBonuses uses it to add or remove fixed-UUID attribute modifiers, and the spike
 * renderer uses it with isActive to decide whether to draw.
 */
package com.elnovan;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public class ElnoVanItem extends class_1792 {
    private static final String ACTIVE_TAG = "ElnoVanActive";
    private static final String COOLDOWN_TAG = "ElnoVanCooldown";
    private static final String ACTIVE_END_TAG = "ElnoVanActiveEnd";
    /**
     * Both values are in ticks. At 20 ticks per second, which the tooltip's division assumes, 100
     * is 5 seconds and the cooldown of 500 is 25 seconds.
     */
    private static final int ACTIVE_DURATION = 100;
    private static final int COOLDOWN = 500;
    
    /**
     * Fixed UUIDs identify this item's modifiers, so later ticks can check for them and remove
     * them without keeping references.
     */
    private static final UUID ATTACK_DAMAGE_UUID = UUID.fromString("12345678-1234-1234-1234-123456789abc");
    private static final UUID ARMOR_UUID = UUID.fromString("12345678-1234-1234-1234-123456789abd");
    
    public ElnoVanItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Every stack gets the same literal bold name instead of a translated one.
        return class_2561.method_43470("Blade Mail").method_10862(class_2583.field_24360.method_10977(class_124.field_1080).method_10982(true));
    }

    @Override
    public void method_7851(class_1799 stack, @Nullable class_1937 world, List<class_2561> tooltipComponents, class_1836 isAdvanced) {
        tooltipComponents.add(class_2561.method_43470("+1 урон с руки, +2 брони").method_27692(class_124.field_1068));
        tooltipComponents.add(class_2561.method_43470("Пассивно: отражает 1 + 10% урона атакующему").method_27692(class_124.field_1068));
        
        // The timing lines need a level for the current tick. A missing tag key reads as 0, so a
        // stack that was never used falls through to the ready line.
        if (world != null) {
            class_2487 tag = stack.method_7948();
            long gameTime = world.method_8510();
            long activeEnd = tag.method_10537(ACTIVE_END_TAG);
            long cooldownEnd = tag.method_10537(COOLDOWN_TAG);
            
            if (activeEnd > gameTime) {
                // Integer division truncates: 57 ticks left shows 2 seconds, and the last 19 ticks
                // show 0.
                int secondsLeft = (int)((activeEnd - gameTime) / 20);
                tooltipComponents.add(class_2561.method_43470("Активен: " + secondsLeft + "с (100% отражения)").method_27692(class_124.field_1060));
            } else if (cooldownEnd > gameTime) {
                int secondsLeft = (int)((cooldownEnd - gameTime) / 20);
                tooltipComponents.add(class_2561.method_43470("Перезарядка: " + secondsLeft + "с").method_27692(class_124.field_1061));
            } else {
                tooltipComponents.add(class_2561.method_43470("ПКМ: активировать (100% отражения на 5с)").method_27692(class_124.field_1054));
            }
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        class_2487 tag = stack.method_7948();
        
        long gameTime = level.method_8510();
        long cooldownEnd = tag.method_10537(COOLDOWN_TAG);
        long activeEnd = tag.method_10537(ACTIVE_END_TAG);
        
        // Use is refused while either end tick is still ahead, so a second use cannot restart or
        // extend the active phase.
        if (cooldownEnd > gameTime || activeEnd > gameTime) {
            return class_1271.method_22431(stack);
        }
        
        // Only the server writes the tag and plays the sound and message. For example, at tick
        // 1000 the active end becomes 1100 and the cooldown end 1600, so the 500-tick cooldown
        // starts only when the active phase ends.
        if (!level.field_9236) {
            tag.method_10544(ACTIVE_END_TAG, gameTime + ACTIVE_DURATION);
            tag.method_10544(COOLDOWN_TAG, gameTime + ACTIVE_DURATION + COOLDOWN);
            tag.method_10556(ACTIVE_TAG, true);
            
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                ElnoVanSounds.BLADE_MAIL_ACTIVE, class_3419.field_15248, 1.0f, 1.0f);
            
            player.method_7353(class_2561.method_43470("Blade Mail активирован!").method_27692(class_124.field_1060), true);
        }
        
        // Runs on both sides, for as long as the tag cooldown.
        player.method_7357().method_7906(this, ACTIVE_DURATION + COOLDOWN);
        return class_1271.method_22427(stack);
    }

    /**
     * The decision rests on the active-end tick alone. Once that tick has passed, the boolean flag
     * is cleared as a side effect, so this call writes to the stack. A stack of another item, or
     * one without a tag, is never active.
     */
    public static boolean isActive(class_1799 stack, class_1937 level) {
        if (stack.method_7909() instanceof ElnoVanItem) {
            class_2487 tag = stack.method_7969();
            if (tag != null) {
                long activeEnd = tag.method_10537(ACTIVE_END_TAG);
                if (activeEnd > level.method_8510()) return true;
                tag.method_10556(ACTIVE_TAG, false);
            }
        }
        return false;
    }

    /**
     * Scans inventory slots from index 0 and returns the first matching stack, or null if there is
     * none, so any further copies are ignored.
     */
    public static @Nullable class_1799 findElnoVan(class_1657 player) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof ElnoVanItem) return stack;
        }
        return null;
    }

    public static void playReflectSound(class_1309 attacker, class_1309 victim) {
        // Plays only on the server and only when the attacker is a player, at the attacker's
        // position.
        if (!victim.method_37908().field_9236 && attacker instanceof class_1657) {
            attacker.method_37908().method_43128(null, attacker.method_23317(), attacker.method_23318(), attacker.method_23321(),
                ElnoVanSounds.BLADE_MAIL_BAM, class_3419.field_15248, 0.5f, 1.0f);
        }
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    /**
     * Called every server tick. While a matching stack exists, it adds +1 attack damage and +2
     * armor as additive modifiers; otherwise it removes them. The hasModifier checks stop the
     * fixed UUIDs from being added again on later ticks.
     */
    public static void applyPassiveBonuses(class_1657 player) {
        if (player.method_37908().field_9236) return;
        
        class_1799 elnoVan = findElnoVan(player);
        class_1324 attackDamage = player.method_5996(class_5134.field_23721);
        class_1324 armor = player.method_5996(class_5134.field_23724);
        
        if (elnoVan != null && attackDamage != null && armor != null) {
            class_1322 damageModifier = new class_1322(ATTACK_DAMAGE_UUID, "ElnoVanDamage", 1.0, class_1322.class_1323.field_6328);
            if (!attackDamage.method_6196(damageModifier)) attackDamage.method_26837(damageModifier);
            
            class_1322 armorModifier = new class_1322(ARMOR_UUID, "ElnoVanArmor", 2.0, class_1322.class_1323.field_6328);
            if (!armor.method_6196(armorModifier)) armor.method_26837(armorModifier);
        } else {
            removePassiveBonuses(player);
        }
    }

    /**
     * Removes the modifiers by UUID, so it can be called again and again, even when they are
     * absent. Calls on the client return at once.
     */
    public static void removePassiveBonuses(class_1657 player) {
        if (player.method_37908().field_9236) return;
        
        class_1324 attackDamage = player.method_5996(class_5134.field_23721);
        class_1324 armor = player.method_5996(class_5134.field_23724);
        
        if (attackDamage != null) attackDamage.method_6200(ATTACK_DAMAGE_UUID);
        if (armor != null) armor.method_6200(ARMOR_UUID);
    }
}
