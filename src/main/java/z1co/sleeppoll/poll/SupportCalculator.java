package z1co.sleeppoll.poll;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Calculates poll support using eligible players.
 * When requested, the support percentage includes both actual sleepers
 * and awake players who voted YES.
 * 
 * Provides the final evaluation at the end of the poll,
 * determining whether the night should be skipped and why.
 */
public class SupportCalculator {
    /**
     * Computes the current support percentage.
     * When includeVotes=true, counts sleeping players plus awake players who voted YES.
     */
    public static int calculateSupportPercentage(ServerLevel world, VoteRegistry votes, boolean includeVotes) {
        List<ServerPlayer> players = PlayerSelector.getEligiblePlayers(world);
        int totalPlayers = players.size();
        // With no eligible players, return 0 instead of dividing by zero.
        if (totalPlayers == 0) {
            return 0;
        }
        long sleepingPlayers = players.stream()
                .filter(LivingEntity::isSleeping)
                .count();
        long yesFromAwake = 0L;
        if (includeVotes) {
            // Only awake players' YES votes are added, so a sleeper who also voted YES is counted
            // once.
            yesFromAwake = votes.countYesFrom(players, true);
        }
        long totalYesSupport = sleepingPlayers + yesFromAwake;
        // Integer division truncates: 2 of 3 gives 200 / 3 = 66, so a 67% threshold needs all 3.
        return (int) ((totalYesSupport * 100L) / totalPlayers);
    }

    /**
     * Final evaluation at poll end:
     * - NO_SKIP if no eligible players are online
     * - SKIP_BY_SLEEPERS if sleeping-only percentage >= required threshold
     * - SKIP_BY_VOTE if (sleeping + YES votes) percentage >= required threshold AND that support > NO votes
     * - NO_SKIP otherwise
     */
    public static PollOutcome evaluateOutcome(ServerLevel world, VoteRegistry votes, int requiredPercentage) {
        List<ServerPlayer> players = PlayerSelector.getEligiblePlayers(world);
        int totalPlayers = players.size();
        if (totalPlayers == 0)
            return PollOutcome.NO_SKIP;
        
        // Clamped to 1..100; with 0 the check 0 >= 0 would skip the night with no support at all.
        if (requiredPercentage <= 0)
            requiredPercentage = 1;
        if (requiredPercentage > 100)
            requiredPercentage = 100;

        long sleepingPlayers = players.stream()
                .filter(LivingEntity::isSleeping)
                .count();
        long yesFromAwake = votes.countYesFrom(players, true);
        long totalYesSupport = sleepingPlayers + yesFromAwake;
        // Counts every stored NO vote, not only those of players in the eligible list.
        long noVotes = votes.countNo();

        int sleepingOnlyPercentage = (int) ((sleepingPlayers * 100L) / totalPlayers);
        int supportPercentage = (int) ((totalYesSupport * 100L) / totalPlayers);

        // Sleepers alone decide here; NO votes are not considered.
        if (sleepingOnlyPercentage >= requiredPercentage)
            return PollOutcome.SKIP_BY_SLEEPERS;
        boolean meetsThreshold = supportPercentage >= requiredPercentage;
        // Strict majority: 4 players, 1 asleep, 1 YES, 2 NO gives 50%, which meets a 50%
        // threshold, but 2 > 2 fails, so NO_SKIP.
        boolean majorityYes = totalYesSupport > noVotes;
        if (meetsThreshold && majorityYes)
            return PollOutcome.SKIP_BY_VOTE;
        return PollOutcome.NO_SKIP;
    }
}
