/*
 * Plays five players through GameHost with a 40 rule. After 20 ticks the bar reads 2 / 2: the
 * sleeper Alice plus Bob's YES, against the 2 needed from 40 percent of 5. No skip follows yet,
 * because those 2 supporters only tie Carol's and Dave's 2 NO votes. Erin's YES makes it 3 against
 * 2.
 */
package z1co.sleeppoll;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Job 4: the bar counts sleepers and YES voters; enough support over the NO votes skips 60 ticks later.
 */
class EarlySkipTest extends HostTest {
    private static final String THRESHOLD = "Sleep vote reached the threshold. Skipping night in 3 seconds...";

    @Test
    void supportAtTheRuleAndOverTheNoVotesDecidesThePoll60TicksLater() throws Exception {
        start(null).run("""
                gamerule playersSleepingPercentage 40
                join Alice
                join Bob
                join Carol
                join Dave
                join Erin
                sleep Alice
                Bob: /vote yes
                Carol: /vote no
                Dave: /vote no
                tick 20
                """);
        assertEquals("Skip night (29s): 2 / 2", barTitle("Erin"));
        // Erin has had a single message so far, so the tie sent out no threshold notice.
        assertEquals(1, chat("Erin").size());

        host.run("""
                Erin: /vote yes
                tick 60
                """);
        assertEquals(THRESHOLD, lastChat("Carol"));
        // The notice arrives within the 60 ticks after Erin's vote, and the skip itself only on
        // the 61st.
        host.run("tick 1");
        assertEquals("The night will be skipped!", lastChat("Carol"));
    }
}
