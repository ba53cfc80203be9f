// Stand-in for the game's clock manager, written from this mod's calls; not part of the mod jar.
package net.minecraft.world.clock;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

/**
 * Holds the tick count of each world clock; a clock never set counts 0.
 */
public class ClockManager {
    private final Map<Holder<WorldClock>, Long> ticks = new HashMap<>();

    public long getTotalTicks(Holder<WorldClock> clock) {
        return ticks.getOrDefault(clock, 0L);
    }

    public void setTotalTicks(Holder<WorldClock> clock, long totalTicks) {
        ticks.put(clock, totalTicks);
    }
}
