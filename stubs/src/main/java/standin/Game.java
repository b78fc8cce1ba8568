// The stand-in game: calls the mods' entrypoints as Fabric Loader does, then plays the host's part in typed commands.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1007;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5134;
import net.minecraft.class_5617;
import net.minecraft.class_742;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8111;
import net.minecraft.class_922;
import net.minecraft.server.MinecraftServer;

public final class Game {
    private final PrintStream out;
    private final class_1937 server;
    private final class_1937 client;
    private final MinecraftServer minecraftServer = new MinecraftServer();
    private final Map<String, class_1309> entities = new LinkedHashMap<>();
    private final Map<String, class_742> clientPlayers = new HashMap<>();
    private final class_1007 playerRenderer = new class_1007();
    private final class_922<class_1309, Object> mobRenderer = new class_922<>(null);

    public Game(PrintStream out) throws Exception {
        this.out = out;
        server = new class_1937(false, out);
        client = new class_1937(true, out);
        List<JsonObject> mods = Agent.mods();
        for (String kind : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(kind)) continue;
                for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                    // Each entrypoint entry is read as a plain class name and built with its
                    // no-argument constructor, whereas Fabric Loader also accepts an object with
                    // "adapter" and "value" and a "Class::member" reference; either of those fails
                    // here.
                    Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
        LivingEntityFeatureRendererRegistrationCallback.EVENT.listeners().forEach(listener -> {
            listener.registerRenderers(new class_1299<>(), playerRenderer, playerRenderer::addFeature, new class_5617.class_5618());
            listener.registerRenderers(new class_1299<>(), mobRenderer, mobRenderer::addFeature, new class_5617.class_5618());
        });
        out.println("items: " + class_7923.field_41178.entries.keySet());
        out.println("sounds: " + class_7923.field_41172.entries.keySet());
    }

    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "join" -> {
                    class_3222 player = addPlayer(words[1], new class_1661(), entities.size());
                    minecraftServer.method_3760().method_14571().add(player);
                    out.println(player.name + " joined at " + player.x);
                }
                case "spawn" -> {
                    class_1309 mob = new class_1309(server, words[1]);
                    mob.x = entities.size();
                    entities.put(mob.name, mob);
                    out.println(mob.name + " spawned at " + mob.x);
                }
                case "give" -> {
                    class_1799[] slots = player(words[1]).method_31548().slots;
                    int slot = words.length > 2 ? Integer.parseInt(words[2]) : Arrays.asList(slots).indexOf(class_1799.EMPTY);
                    slots[slot] = new class_1799(modItem());
                    out.println(words[1] + " got " + class_7923.field_41178.getId(modItem()) + " in slot " + slot);
                }
                case "clear" -> {
                    Arrays.fill(player(words[1]).method_31548().slots, class_1799.EMPTY);
                    out.println(words[1] + "'s inventory cleared");
                }
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "status" -> status(entity(words[1]));
                case "use" -> use(player(words[1]), clientPlayers.get(words[1]));
                case "hit" -> {
                    class_1309 attacker = entity(words[1]);
                    class_1309 victim = entity(words[2]);
                    float amount = words.length > 3 ? Float.parseFloat(words[3]) : (float) attacker.method_5996(class_5134.field_23721).value();
                    victim.method_5643(new class_1282(attacker instanceof class_1657 ? class_8111.field_42360 : class_8111.field_42320, attacker, attacker), amount);
                    out.println(attacker.name + " " + attacker.health + ", " + victim.name + " " + victim.health);
                }
                case "hurt" -> {
                    class_1309 victim = entity(words[1]);
                    victim.method_5643(new class_1282(class_8111.FALL, null, null), Float.parseFloat(words[2]));
                    out.println(victim.name + " " + victim.health);
                }
                case "tooltip" -> tooltip(player(words[1]));
                case "tab" -> {
                    FabricItemGroupEntries entries = new FabricItemGroupEntries();
                    ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).listeners().forEach(listener -> listener.modifyEntries(entries));
                    out.println(class_7706.field_40202 + ": " + entries.items.stream().map(class_7923.field_41178::getId).toList());
                }
                case "render" -> render(words[1]);
                case "respawn" -> respawn(player(words[1]));
                default -> out.println("unknown command: " + words[0]);
            }
        } catch (IndexOutOfBoundsException | IllegalArgumentException e) {
            out.println("cannot " + line + ": " + e.getMessage());
        }
    }

    public class_1309 entity(String name) {
        class_1309 entity = entities.get(name);
        if (entity == null) throw new IllegalArgumentException("unknown name " + name);
        return entity;
    }

    private class_3222 player(String name) {
        if (entity(name) instanceof class_3222 player) return player;
        throw new IllegalArgumentException(name + " is not a player");
    }

    private class_1792 modItem() {
        return class_7923.field_41178.entries.values().iterator().next();
    }

    private class_3222 addPlayer(String name, class_1661 inventory, double x) {
        class_3222 player = new class_3222(server, name, inventory);
        class_742 copy = new class_742(client, name, inventory);
        player.x = copy.x = x;
        entities.put(name, player);
        clientPlayers.put(name, copy);
        return player;
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            server.time++;
            client.time++;
            // Only END_SERVER_TICK is fired each tick; Fabric's START_SERVER_TICK and its world
            // tick events are never called in this stub.
            ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(minecraftServer));
        }
        out.println("time " + server.time);
    }

    private void status(class_1309 entity) {
        String line = entity.name + ": health " + entity.health + ", attack damage " + entity.method_5996(class_5134.field_23721).value()
                + ", armor " + entity.method_5996(class_5134.field_23724).value();
        if (entity instanceof class_1657 player) line += ", cooldown " + player.method_7357().ticksLeft();
        out.println(entity.dead ? line + ", dead" : line);
    }

    private void use(class_3222 player, class_742 copy) {
        for (class_1657 side : List.of(copy, player)) {
            class_1799 stack = side.method_5998(class_1268.MAIN_HAND);
            String result = stack.method_7909().method_7836(side.method_37908(), side, class_1268.MAIN_HAND).result();
            out.println((side == copy ? "client: " : "server: ") + result);
        }
    }

    private void tooltip(class_3222 player) {
        class_1799 stack = Arrays.stream(player.method_31548().slots).filter(s -> s.method_7909() == modItem()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(player.name + " has none"));
        List<class_2561> lines = new ArrayList<>(List.of(stack.method_7909().method_7864(stack)));
        stack.method_7909().method_7851(stack, client, lines, class_1836.BASIC);
        lines.forEach(out::println);
    }

    public Map<class_1921, class_4588> render(String name) {
        Map<class_1921, class_4588> buffers = new LinkedHashMap<>();
        class_4597 provider = layer -> buffers.computeIfAbsent(layer, key -> new class_4588());
        class_1309 entity = entity(name);
        if (entity instanceof class_1657) playerRenderer.render(clientPlayers.get(name), new class_4587(), provider, 15728880);
        else mobRenderer.render(entity, new class_4587(), provider, 15728880);
        int quads = buffers.values().stream().mapToInt(buffer -> buffer.vertices.size() / 4).sum();
        out.println(name + ": " + quads + " quads" + buffers.keySet().stream().map(layer -> ", " + layer.texture()).collect(Collectors.joining()));
        return buffers;
    }

    private void respawn(class_3222 old) {
        if (!old.dead) throw new IllegalArgumentException(old.name + " is alive");
        // The new player takes over the dead player's inventory object as it is. In Minecraft, a
        // player who died drops their items unless keepInventory is on, and the respawned player
        // starts with a new inventory.
        class_3222 player = addPlayer(old.name, old.method_31548(), old.x);
        List<class_3222> players = minecraftServer.method_3760().method_14571();
        players.set(players.indexOf(old), player);
        // The alive flag is always false here, while Fabric passes true when the player comes back
        // from the End alive.
        ServerPlayerEvents.AFTER_RESPAWN.listeners().forEach(listener -> listener.afterRespawn(old, player, false));
        out.println(old.name + " respawned");
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        Game game = new Game(out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            out.println("> " + line);
            game.run(line);
        }
    }
}
