/*
 * Uses a 50 rule and three players. Alice asleep and two NO votes give 1 supporter where 2 are
 * needed, so the poll fails after 600 ticks and the rule is restored. Once the 1200-tick wait has
 * passed, Carol joins the two sleepers, and all three asleep end the poll with a skip.
 */
package z1co.sleeppoll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Job 5: a poll without support fails and cools down; sleepers alone reaching the rule skip.
 */
class PollOutcomeTest extends HostTest {
    @Test
    void failedPollRestoresTheRuleAndCoolsDownThenAllAsleepSkipBySleepers() throws Exception {
        start(null).run("""
                gamerule playersSleepingPercentage 50
                join Alice
                join Bob
                join Carol
                sleep Alice
                Bob: /vote no
                Carol: /vote no
                tick 600
                sleep Bob
                """);
        assertEquals("The night will not be skipped.", lastChat("Carol"));
        assertTrue(player("Carol").getBossBars().isEmpty());
        assertEquals(50, sleepRule());
        // Bob's sleep straight after the failure runs into the cooldown instead of opening a poll.
        assertEquals("A sleep poll was recently denied. Try again in 60 s.", lastChat("Bob"));
        assertEquals("The night will not be skipped.", lastChat("Alice"));

        host.run("""
                tick 1200
                sleep Carol
                tick 60
                """);
        assertEquals("The amount of sleeping players reached the sleeping goal. Ending poll.", lastChat("Alice"));
        // The skip has only just started when the poll ends this way.
        assertEquals("Skipping night... 0%", barTitle("Alice"));
    }
}
