// Stand-in for the game's StatType, written from this mod's calls; not part of the mod jar.
package net.minecraft.stats;

/**
 * A kind of statistic; get gives the statistic for one value of it.
 */
public class StatType<T> {
    public Stat<T> get(T value) {
        return new Stat<>(this, value);
    }
}
