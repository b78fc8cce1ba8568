/*
 * Boots the game once in start with its output sent into OUTPUT, then drives it through text
 * commands; run feeds commands, and take returns and clears what they printed, so each assertion
 * sees only its own output. Tests compare printed lines and, for rendering, the vertices recorded
 * in the returned buffers.
 */
package com.elnovan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_4588;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Game;

// One game, started as the start does, serves all tests, so each test uses its own names.
class ElnoVanModTest {
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static Game game;
    private static String startup;

    @BeforeAll
    static void start() throws Exception {
        game = new Game(new PrintStream(OUTPUT, true, StandardCharsets.UTF_8));
        // Kept aside because the first take would swallow what loading printed, whatever order the
        // tests run in.
        startup = take();
    }

    private static String take() {
        // trim drops the last println's line break, so expected strings end without one.
        String printed = OUTPUT.toString(StandardCharsets.UTF_8).trim();
        OUTPUT.reset();
        return printed;
    }

    private static String run(String... commands) {
        for (String command : commands) game.run(command);
        return take();
    }

    private static String lastLine(String printed) {
        // With no line break, lastIndexOf gives -1 and the whole string comes back.
        return printed.substring(printed.lastIndexOf('\n') + 1);
    }

    private static String position(String name) {
        class_1297 entity = game.entity(name);
        return entity.method_23317() + " " + entity.method_23318() + " " + entity.method_23321();
    }

    private static List<List<Float>> vertices(Map<class_1921, class_4588> buffers) {
        // Reads only the first buffer, assuming the render used one layer.
        return buffers.values().iterator().next().vertices;
    }

    @Test
    void loadingRegistersItemSoundsAndGroupEntry() {
        assertTrue(startup.contains("items: [elnovan:blade_mail]"));
        assertTrue(startup.contains("sounds: [elnovan:blade_mail_active, elnovan:blade_mail_bam]"));
        assertEquals("minecraft:combat: [elnovan:blade_mail]", run("tab"));
    }

    /**
     * The base values are 1.0 attack damage and 0.0 armor; a stack of 7 or a second item adds no
     * more than one item does, and clear removes the bonus after a tick.
     */
    @Test
    void passiveBonusesFollowTheInventory() {
        run("join p1", "give p1 7", "tick");
        assertEquals("p1: health 20.0, attack damage 2.0, armor 2.0, cooldown 0", run("status p1"));
        run("give p1", "tick");
        assertEquals("p1: health 20.0, attack damage 2.0, armor 2.0, cooldown 0", run("status p1"));
        run("clear p1", "tick");
        assertEquals("p1: health 20.0, attack damage 1.0, armor 0.0, cooldown 0", run("status p1"));
    }

    /**
     * Use starts 600 cooldown ticks; 100 ticks later it fails with 500 left, and after those it
     * succeeds again.
     */
    @Test
    void useActivatesThenWaitsOutActiveWindowAndCooldown() {
        run("join a1", "give a1");
        assertEquals("client: success\nsound elnovan:blade_mail_active at " + position("a1") + " volume 1.0 pitch 1.0\n"
                + "to a1 (action bar): Blade Mail активирован!\nserver: success", run("use a1"));
        assertTrue(run("status a1").endsWith("cooldown 600"));
        run("tick 100");
        assertEquals("client: fail\nserver: fail", run("use a1"));
        assertTrue(run("status a1").endsWith("cooldown 500"));
        run("tick 500");
        assertTrue(run("use a1").endsWith("server: success"));
    }

    /**
     * After 20 ticks, 80 of 100 active ticks remain, shown as 4s; 100 more ticks leave 600 - 120 =
     * 480, shown as 24s.
     */
    @Test
    void tooltipShowsReadyActiveAndCooldown() {
        run("join t1", "give t1");
        String ready = run("tooltip t1");
        assertTrue(ready.startsWith("Blade Mail\n"));
        assertEquals("ПКМ: активировать (100% отражения на 5с)", lastLine(ready));
        run("use t1", "tick 20");
        assertEquals("Активен: 4с (100% отражения)", lastLine(run("tooltip t1")));
        run("tick 100");
        assertEquals("Перезарядка: 24с", lastLine(run("tooltip t1")));
    }

    /**
     * Bonuses go at death and return at respawn, with no tick in between.
     */
    @Test
    void bonusesAreStrippedAtDeathAndBackRightAfterRespawn() {
        run("join d1", "give d1 3", "tick");
        assertTrue(run("hurt d1 25").startsWith("d1 died"));
        assertEquals("d1: health 0.0, attack damage 1.0, armor 0.0, cooldown 0, dead", run("status d1"));
        run("respawn d1");
        assertEquals("d1: health 20.0, attack damage 2.0, armor 2.0, cooldown 0", run("status d1"));
    }

    /**
     * A 6 hit sends 20 - 18.4 = 1.6 back; after use it sends 7.0, and the bam sound plays only for
     * the player attacker.
     */
    @Test
    void meleeHitsOnACarrierAreReflected() {
        run("join r1", "give r1", "spawn m1", "join r2");
        assertEquals("m1 18.4, r1 14.0", run("hit m1 r1 6"));
        run("use r1");
        assertEquals("m1 11.4, r1 8.0", run("hit m1 r1 6"));
        assertEquals("sound elnovan:blade_mail_bam at " + position("r2") + " volume 0.5 pitch 1.0\nr2 13.0, r1 2.0", run("hit r2 r1 6"));
    }

    /**
     * n1 carries nothing, so n2 is untouched; hurt has no attacker, so carrier n3 just loses 1.
     */
    @Test
    void hitsWithoutCarrierOrAttackerAreNotReflected() {
        run("join n1", "spawn n2", "join n3", "give n3");
        assertEquals("n2 20.0, n1 14.0", run("hit n2 n1 6"));
        assertEquals("n3 19.0", run("hurt n3 1"));
    }

    @Test
    void carrierHittingCarrierEndsAfterOneRoundOfReflections() {
        // c3's hit leaves c2 at 18, so in the next hit c2 loses 2 + 1.12 = 3.12.
        run("join c1", "give c1", "join c2", "give c2", "spawn c3", "hit c3 c2 2");
        // c2 reflects 1.2 onto c1, whose Blade Mail reflects 1.12 back; c2's flag stops the next round.
        assertEquals("c1 18.8, c2 14.879999", run("hit c1 c2 2"));
        // The next round repeats the same 1.2 and 3.12; the stray digits are float rounding.
        assertEquals("c1 17.599998, c2 11.759999", run("hit c1 c2 2"));
    }

    /**
     * s1's 2100 quads repeat on a second render, are not all at one point, and start elsewhere
     * than s2's; 100 ticks later there are none.
     */
    @Test
    void activeCarrierRendersItsOwnSpikes() {
        run("join s1", "give s1", "join s2", "give s2", "use s1", "use s2");
        List<List<Float>> first = vertices(game.render("s1"));
        assertEquals("s1: 2100 quads, elnovan:textures/entity/spike.png", take());
        assertEquals(first, vertices(game.render("s1")));
        assertNotEquals(first.get(12).subList(0, 3), first.get(13).subList(0, 3));
        List<List<Float>> other = vertices(game.render("s2"));
        assertNotEquals(first.get(0).subList(0, 3), other.get(0).subList(0, 3));
        run("tick 100");
        assertEquals("s1: 0 quads", run("render s1"));
    }

    /**
     * A carrier that never used it, a player using an empty hand and a mob all draw nothing.
     */
    @Test
    void nothingElseRendersSpikes() {
        run("join s3", "give s3", "join s4", "spawn s5", "use s4");
        assertEquals("s3: 0 quads", run("render s3"));
        assertEquals("s4: 0 quads", run("render s4"));
        assertEquals("s5: 0 quads", run("render s5"));
    }
}
