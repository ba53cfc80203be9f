// Stand-in for the game's Entity, written from this mod's calls; not part of the mod jar.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

/**
 * Something in a level, with a fixed id.
 */
public abstract class Entity {
    private final UUID uuid;
    private final Level level;

    protected Entity(UUID uuid, Level level) {
        this.uuid = uuid;
        this.level = level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }
}
