package z1co.sleeppoll;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.GameHost;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * Starts the mod as its host does, through the stand-in game's start, in a JVM of its own.
 */
abstract class HostTest {
    static final Path CONFIG = Path.of("config", "sleeppoll_messages.json");

    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    GameHost host;

    /**
     * Starts with the config file holding configJson, or with none when it is null.
     */
    GameHost start(String configJson) throws Exception {
        Files.deleteIfExists(CONFIG);
        if (configJson != null) {
            Files.createDirectories(CONFIG.getParent());
            Files.writeString(CONFIG, configJson);
        }
        host = new GameHost(new PrintStream(printed, true, StandardCharsets.UTF_8));
        return host;
    }

    ServerPlayer player(String name) {
        return host.server().getPlayer(name);
    }

    /**
     * The plain texts the player has received, in order.
     */
    List<String> chat(String name) {
        return player(name).getReceived().stream().map(Component::getString).toList();
    }

    String lastChat(String name) {
        List<String> chat = chat(name);
        return chat.get(chat.size() - 1);
    }

    /**
     * The title of the boss bar the player sees.
     */
    String barTitle(String name) {
        return player(name).getBossBars().iterator().next().getName().getString();
    }

    int sleepRule() {
        return host.server().overworld().getGameRules().get(GameRules.PLAYERS_SLEEPING_PERCENTAGE);
    }
}
