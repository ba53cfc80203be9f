// Stand-in for the game with its integrated server, started the way Fabric Loader starts it; not
// part of the mod jar.
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * Loads the mods on the class path from their fabric.mod.json, creates the server, then plays the
 * lines it is given (see README), printing every chat message a player receives.
 */
public final class GameHost {
    private static final Pattern COMMAND = Pattern.compile("(\\S+): /(.+)");
    private static final BlockPos BED = new BlockPos(0, 64, 0);

    private final MinecraftServer server;
    private final PrintStream out;

    /**
     * Creates the entrypoints each fabric.mod.json names and calls them, every main one, then every
     * client one, as a game client with its integrated server does; then creates the server.
     */
    public GameHost(PrintStream out) throws IOException, ReflectiveOperationException {
        this.out = out;
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(GameHost.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
            }
        }
        for (String kind : List.of("main", "client")) {
            for (JsonObject entrypoints : mods) {
                if (entrypoints == null || !entrypoints.has(kind)) continue;
                for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                    // Each entry is handled only as a plain class-name string and built with its
                    // no-argument constructor. Fabric Loader also accepts an object with adapter
                    // and value fields, on which getAsString throws here.
                    Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    if (kind.equals("main")) {
                        ((ModInitializer) entrypoint).onInitialize();
                    } else {
                        ((ClientModInitializer) entrypoint).onInitializeClient();
                    }
                }
            }
        }
        server = new MinecraftServer();
        server.setChatListener((player, message) -> out.println("[" + player.getName() + "] " + render(message)));
    }

    public MinecraftServer server() {
        return server;
    }

    /**
     * Plays each line of text; a line that cannot be played gets one line saying why.
     */
    public void run(String text) {
        for (String line : text.lines().map(String::trim).toList()) {
            if (line.isEmpty() || line.startsWith("#")) continue;
            try {
                play(line);
            } catch (NumberFormatException e) {
                out.println("Not a number in: " + line);
            } catch (IllegalArgumentException e) {
                out.println(e.getMessage());
            }
        }
    }

    private void play(String line) {
        Matcher command = COMMAND.matcher(line);
        if (command.matches()) {
            ServerPlayer player = command.group(1).equals("console") ? null : player(command.group(1));
            server.runCommand(command.group(2), player);
            return;
        }
        String[] words = line.split("\\s+");
        List<String> options = Arrays.asList(words).subList(Math.min(2, words.length), words.length);
        // A line with arguments is matched as "WORD _", so a bare "sleep" is an unknown line.
        switch (words.length == 1 ? words[0] : words[0] + " _") {
            case "join _" -> {
                if (server.getPlayer(words[1]) != null || !List.of("nether", "spectator").containsAll(options)) {
                    throw new IllegalArgumentException("Cannot join: " + line);
                }
                server.addPlayer(words[1], options.contains("nether") ? Level.NETHER : Level.OVERWORLD,
                        options.contains("spectator"));
            }
            case "sleep _" -> player(words[1]).startSleeping(BED);
            case "wake _" -> player(words[1]).stopSleeping();
            case "tick _" -> {
                for (int i = Integer.parseInt(words[1]); i > 0; i--) server.tickServer();
            }
            case "time _" -> server.overworld().dimensionType().defaultClock()
                    .ifPresent(clock -> server.clockManager().setTotalTicks(clock, Long.parseLong(words[1])));
            case "gamerule _" -> {
                if (words.length != 3 || !words[1].equals(GameRules.PLAYERS_SLEEPING_PERCENTAGE.name())) {
                    throw new IllegalArgumentException("Unknown game rule: " + line);
                }
                server.overworld().getGameRules().set(GameRules.PLAYERS_SLEEPING_PERCENTAGE,
                        Integer.parseInt(words[2]), server);
            }
            case "status" -> status();
            default -> throw new IllegalArgumentException("Unknown line: " + line);
        }
    }

    private ServerPlayer player(String name) {
        ServerPlayer player = server.getPlayer(name);
        if (player == null) throw new IllegalArgumentException("Unknown player: " + name);
        return player;
    }

    private void status() {
        var overworld = server.overworld();
        long clock = overworld.dimensionType().defaultClock().map(server.clockManager()::getTotalTicks).orElse(0L);
        out.println("time=" + overworld.getGameTime() + " clock=" + clock + " playersSleepingPercentage="
                + overworld.getGameRules().get(GameRules.PLAYERS_SLEEPING_PERCENTAGE));
        for (ServerPlayer player : server.getPlayers()) {
            StringBuilder sb = new StringBuilder(player.getName())
                    .append(player.level() == overworld ? " overworld" : " nether")
                    .append(" sleeping=").append(player.isSleeping())
                    .append(" timeSinceRest=").append(player.getStat(Stats.CUSTOM.get(Stats.TIME_SINCE_REST)));
            for (ServerBossEvent bar : player.getBossBars()) {
                sb.append(" bar=\"").append(bar.getName().getString()).append("\" ")
                        .append(Math.round(bar.getProgress() * 100)).append("% ").append(bar.getColor());
            }
            out.println(sb);
        }
    }

    /**
     * The text of each part, followed in braces by its colour and click command where it has them.
     */
    private static String render(Component part) {
        Style style = part.getStyle();
        List<String> marks = new ArrayList<>();
        if (style.color() != null) marks.add(style.color().name());
        if (style.clickEvent() instanceof ClickEvent.RunCommand run) marks.add(run.command());
        StringBuilder sb = new StringBuilder(part.getText());
        if (!marks.isEmpty()) sb.append('{').append(String.join(" ", marks)).append('}');
        part.getSiblings().forEach(sibling -> sb.append(render(sibling)));
        return sb.toString();
    }

    public static void main(String[] args) throws Exception {
        GameHost host = new GameHost(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            host.run(line);
        }
    }
}
