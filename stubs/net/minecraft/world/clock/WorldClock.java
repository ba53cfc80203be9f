// Stand-in for the game's WorldClock, written from this mod's calls; not part of the mod jar.
package net.minecraft.world.clock;

/**
 * A clock that a dimension's time of day follows; ClockManager counts its ticks.
 */
public final class WorldClock {
}
