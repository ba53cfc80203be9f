// Stand-in for Fabric API's EntitySleepEvents, written from this mod's calls; not part of the mod jar.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;

/**
 * Sleep events of living entities.
 */
public final class EntitySleepEvents {
    /**
     * Called once an entity has got into a bed and is sleeping.
     */
    public static final Event<StartSleeping> START_SLEEPING = new Event<>(listeners -> (entity, sleepingPos) ->
            listeners.forEach(listener -> listener.onStartSleeping(entity, sleepingPos)));

    private EntitySleepEvents() {
    }

    @FunctionalInterface
    public interface StartSleeping {
        void onStartSleeping(LivingEntity entity, BlockPos sleepingPos);
    }
}
