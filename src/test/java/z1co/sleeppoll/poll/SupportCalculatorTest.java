/*
 * Checks evaluateOutcome on overworld players. Sleepers alone reaching the rule skip whatever the
 * votes say. Sleepers plus YES voters must reach the rule and also outnumber the NO voters.
 */
package z1co.sleeppoll.poll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static z1co.sleeppoll.poll.PollOutcome.NO_SKIP;
import static z1co.sleeppoll.poll.PollOutcome.SKIP_BY_SLEEPERS;
import static z1co.sleeppoll.poll.PollOutcome.SKIP_BY_VOTE;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

class SupportCalculatorTest {
    private final MinecraftServer server = new MinecraftServer();
    private final VoteRegistry votes = new VoteRegistry();

    private ServerPlayer join(String name, boolean asleep, Vote vote) {
        ServerPlayer player = server.addPlayer(name, Level.OVERWORLD, false);
        if (asleep) player.startSleeping(new BlockPos(0, 64, 0));
        if (vote != null) votes.registerVote(player.getUUID(), vote);
        return player;
    }

    private PollOutcome outcome(int rule) {
        return SupportCalculator.evaluateOutcome(server.overworld(), votes, rule);
    }

    @Test
    void sleepersReachingTheRuleWinOverNoVotes() {
        join("Alice", true, null);
        join("Bob", true, Vote.NO);
        join("Carol", false, Vote.NO);
        // 2 sleepers of 3 is 66.7 percent: enough for a 60 rule, not for a 70 rule.
        assertEquals(SKIP_BY_SLEEPERS, outcome(60));
        assertEquals(NO_SKIP, outcome(70));
    }

    @Test
    void supportAtTheRuleMustExceedTheNoVotesAndASleepingYesCountsOnce() {
        join("Alice", true, Vote.YES);
        join("Bob", false, Vote.YES);
        join("Carol", false, Vote.NO);
        ServerPlayer dave = join("Dave", false, Vote.NO);
        // Alice and Bob give 2 of 4, which meets the 50 rule but only ties the 2 NO votes.
        assertEquals(NO_SKIP, outcome(50));
        // registerVote replaces Dave's NO, giving 3 of 4, exactly 75 percent. If Alice's sleep
        // counted apart from her YES, the 76 rule would pass too.
        votes.registerVote(dave.getUUID(), Vote.YES);
        assertEquals(SKIP_BY_VOTE, outcome(75));
        assertEquals(NO_SKIP, outcome(76));
    }

    @Test
    void noPlayersNeverSkipAndTheRuleCountsBetween1And100() {
        assertEquals(NO_SKIP, outcome(50));
        ServerPlayer alice = join("Alice", false, null);
        // A rule of 0 still needs a sleeper, so no sleepers is not enough.
        assertEquals(NO_SKIP, outcome(0));
        alice.startSleeping(new BlockPos(0, 64, 0));
        // 150 is met by 1 sleeper of 1, so the rule is treated as at most 100.
        assertEquals(SKIP_BY_SLEEPERS, outcome(150));
    }
}
