// Stand-in for the game's Stats, written from this mod's calls; not part of the mod jar.
package net.minecraft.stats;

/**
 * The statistics the mod and the host use.
 */
public final class Stats {
    /**
     * Statistics named by an id, such as TIME_SINCE_REST.
     */
    public static final StatType<String> CUSTOM = new StatType<>();
    /**
     * Ticks a player has been awake; insomnia follows it.
     */
    public static final String TIME_SINCE_REST = "minecraft:time_since_rest";

    private Stats() {
    }
}
