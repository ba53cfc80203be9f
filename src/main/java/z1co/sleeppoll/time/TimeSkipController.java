package z1co.sleeppoll.time;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.clock.WorldClock;

import z1co.sleeppoll.ui.PollBossBar;

/**
 * Handles the time-skipping animation up to the next morning.
 * On start, it captures the clock's tick counter and computes the target next day.
 * Each tick, we lerp between start and target and apply the absolute tick count to the chosen clock.
 */
public class TimeSkipController {
    private boolean active = false;
    private long skipStartGameTime;
    private long skipEndGameTime;
    private Holder<WorldClock> activeClock;
    private long skipStartClockTicks;
    private long skipTargetClockTicks;

    public boolean isActive() { return active; }

    /**
     * Starts the skip animation and attaches the boss bar for the given players.
     */
    public void start(ServerLevel world, int durationTicks, PollBossBar bossBar, List<ServerPlayer> players) {
        // Without a default clock, start leaves active false and tick returns at once.
        Optional<Holder<WorldClock>> defaultClock = world.dimensionType().defaultClock();
        if (defaultClock.isEmpty()) {
            // If the dimension has no clock, fail safe and do nothing
            active = false;
            return;
        }
        active = true;
        activeClock = defaultClock.get();

        // Cache the starting points for this animation
        long nowGameTime = world.getGameTime();
        skipStartGameTime = nowGameTime;
        // With durationTicks of 0 or less, the first tick is already past the end and jumps
        // straight to the target, so the progress division is never reached with a zero span.
        skipEndGameTime = nowGameTime + durationTicks;

        skipStartClockTicks = world.getServer().clockManager().getTotalTicks(activeClock);
        // A day is 24000 ticks. A start of 30500 is day 1, so the target is 48000, the next
        // multiple of 24000.
        long currentDay = skipStartClockTicks / 24000L;
        skipTargetClockTicks = (currentDay + 1L) * 24000L;
        if (skipTargetClockTicks <= skipStartClockTicks) skipTargetClockTicks += 24000L;

        bossBar.attachToAll(players);
        bossBar.showSkipping(0f);
    }

    /**
     * Progress through the animation and apply the change to the clock; when finished, align to morning.
     */
    public void tick(ServerLevel world, PollBossBar bossBar) {
        // Also covers tick being called before start ever set a clock.
        if (!active || activeClock == null) return;

        long nowGameTime = world.getGameTime();
        if (nowGameTime >= skipEndGameTime) {
            // Set the exact target at the end, so truncation in the interpolation never leaves the
            // clock short of morning.
            world.getServer().clockManager().setTotalTicks(activeClock, skipTargetClockTicks);
            active = false;
            bossBar.showSkipFinished();
            return;
        }

        // Calculate interpolation factor between start and end, clamped to [0, 1]
        float progress = (float) (nowGameTime - skipStartGameTime)
                / (skipEndGameTime - skipStartGameTime);
        // Clamp in case game time is behind the cached start.
        if (progress < 0f) progress = 0f;
        if (progress > 1f) progress = 1f;

        long totalDelta = skipTargetClockTicks - skipStartClockTicks;
        // Absolute value each tick, not an increment. A delta of 17500 at progress 0.5 gives start
        // + 8750, so missed ticks add no drift.
        long newTotalTicks = skipStartClockTicks + (long) (totalDelta * progress);
        world.getServer().clockManager().setTotalTicks(activeClock, newTotalTicks);

        bossBar.showSkipping(progress);
    }
}
