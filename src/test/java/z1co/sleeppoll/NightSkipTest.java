/*
 * Lets a two-player vote win at a 75 rule with the clock at 30500, then follows the skip that
 * began at tick 61. At tick 161 the skip is 100 of its 200 ticks in. At tick 261 the clock stands
 * at 48000, the next multiple of 24000.
 */
package z1co.sleeppoll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * Job 6: a skip moves the overworld clock to the next morning over 200 ticks, then clears the poll.
 */
class NightSkipTest extends HostTest {
    @Test
    void clockReachesTheNextMorningThenBarAndRuleAreRestored() throws Exception {
        start(null).run("""
                time 30500
                gamerule playersSleepingPercentage 75
                join Alice
                join Bob
                sleep Alice
                Bob: /vote yes
                tick 161
                sleep Bob
                """);
        assertEquals("Skipping night... 50%", barTitle("Alice"));
        // Bob's sleep during the skip sends him nothing new and starts no poll.
        assertEquals("The night will be skipped!", lastChat("Bob"));

        host.run("""
                tick 100
                status
                """);
        assertTrue(printed.toString().contains("time=261 clock=48000 playersSleepingPercentage=75"));
        assertTrue(player("Alice").getBossBars().isEmpty());
        host.run("sleep Alice");
        // A second start message shows that the finished skip left nothing blocking a new poll.
        assertEquals(2, Collections.frequency(chat("Bob"), "A poll to skip the night has started! [Vote YES] [Vote NO]"));
    }
}
