// Stand-in for the game's ServerLevel, written from this mod's calls; not part of the mod jar.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * A dimension on the server, with its own game rules.
 */
public class ServerLevel extends Level {
    private final GameRules gameRules = new GameRules();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, DimensionType dimensionType) {
        super(server, dimension, dimensionType);
    }

    /**
     * The online players in this level, in the order they joined.
     */
    public List<ServerPlayer> players() {
        return getServer().getPlayers().stream().filter(player -> player.level() == this).toList();
    }

    public GameRules getGameRules() {
        return gameRules;
    }
}
