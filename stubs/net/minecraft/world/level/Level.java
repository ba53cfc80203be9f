// Stand-in for the game's Level, written from this mod's calls; not part of the mod jar.
package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * A dimension of the world. Its key is one of the constants below, so keys compare by identity.
 */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld");
    public static final ResourceKey<Level> NETHER = new ResourceKey<>("minecraft:the_nether");

    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final DimensionType dimensionType;

    protected Level(MinecraftServer server, ResourceKey<Level> dimension, DimensionType dimensionType) {
        this.server = server;
        this.dimension = dimension;
        this.dimensionType = dimensionType;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * Ticks the server has run; every level shares them.
     */
    public long getGameTime() {
        return server.getTickCount();
    }
}
