// Stand-in for the game's LivingEntity, written from this mod's calls; not part of the mod jar.
package net.minecraft.world.entity;

import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * An entity that can sleep in a bed.
 */
public abstract class LivingEntity extends Entity {
    private boolean sleeping;

    protected LivingEntity(UUID uuid, Level level) {
        super(uuid, level);
    }

    public boolean isSleeping() {
        return sleeping;
    }

    /**
     * Gets into the bed at pos; START_SLEEPING fires once the entity is sleeping.
     */
    public void startSleeping(BlockPos pos) {
        sleeping = true;
        EntitySleepEvents.START_SLEEPING.invoker().onStartSleeping(this, pos);
    }

    public void stopSleeping() {
        sleeping = false;
    }
}
