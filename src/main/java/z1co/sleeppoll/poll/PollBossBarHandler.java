/*
 * Recomputes poll support on each call, draws it on the boss bar and decides whether to schedule
 * the night skip. It keeps no fields: PollManager passes in its state, and the schedule flag and
 * game time come back in a Result that the caller stores.
 */
package z1co.sleeppoll.poll;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import z1co.sleeppoll.MessageHandler;
import z1co.sleeppoll.ui.PollBossBar;

/**
 * Updates the poll boss bar while a poll is running and schedules the skip when conditions are met.
 */
public class PollBossBarHandler {

    private PollBossBarHandler() {
    }

    public record Result(boolean skipScheduled, long scheduledSkipGameTime) {
    }

    public static Result updateDuringPoll(
            MinecraftServer server,
            ServerLevel world,
            PollState state,
            int requiredSleepPercentage,
            VoteRegistry votes,
            PollBossBar bossBar,
            boolean skipScheduled,
            long scheduledSkipGameTime,
            int skipDelayTicks,
            int remainingSeconds
    ) {
        if (state != PollState.RUNNING) {
            return new Result(skipScheduled, scheduledSkipGameTime);
        }

        List<ServerPlayer> players = PlayerSelector.getEligiblePlayers(world);
        int totalPlayers = players.size();
        // With no eligible players, the bar shows 0 of 1 and the percentage division below is
        // never reached.
        if (totalPlayers == 0) {
            bossBar.showPoll(0, 1, remainingSeconds);
            return new Result(skipScheduled, scheduledSkipGameTime);
        }

        int requiredPercentage = requiredSleepPercentage;
        // A rule of 0 is raised to 1, so zero supporters can't meet a 0% threshold.
        if (requiredPercentage <= 0) {
            requiredPercentage = 1;
        }
        // Example: 5 players at 50% gives ceil(2.5) = 3 supporters needed on the bar.
        int requiredSupport = (int) Math.ceil(totalPlayers * (requiredPercentage / 100.0));
        if (requiredSupport < 1) {
            requiredSupport = 1;
        }

        long sleepingPlayers = players.stream().filter(LivingEntity::isSleeping).count();
        long yesFromAwake = votes.countYesFrom(players, true);
        int supporters = (int) (sleepingPlayers + yesFromAwake);
        bossBar.showPoll(supporters, requiredSupport, remainingSeconds);

        if (!skipScheduled) {
            long noVotes = votes.countNo();
            // The percentage is an integer rounded down, so 2 of 3 players is 66, which meets a 50
            // rule but not a 67 rule.
            int supportPercentage = (int) ((supporters * 100L) / totalPlayers);
            boolean meetsThreshold = supportPercentage >= requiredPercentage;
            // noVotes is counted without the player list, unlike the YES count above.
            boolean majorityYes = supporters > noVotes;
            if (meetsThreshold && majorityYes) {
                skipScheduled = true;
                // The skip is scheduled only once; while skipScheduled stays true this block is
                // skipped, so the time is never pushed back.
                scheduledSkipGameTime = world.getGameTime() + skipDelayTicks;
                MessageHandler.notifyThresholdReached(server.overworld());
            }
        }

        return new Result(skipScheduled, scheduledSkipGameTime);
    }
}
