// Stand-in for the game's Stat, written from this mod's calls; not part of the mod jar.
package net.minecraft.stats;

/**
 * One statistic that a player counts; equal type and value make the same statistic.
 */
public record Stat<T>(StatType<T> type, T value) {
}
