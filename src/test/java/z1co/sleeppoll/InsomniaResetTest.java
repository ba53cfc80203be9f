/*
 * Lets a vote skip the night and then reads each player's time-since-rest stat, which here grows
 * one per game tick: 100 ticks before Alice lies down plus 61 until the skip gives 161.
 */
package z1co.sleeppoll;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.stats.Stats;

/**
 * Job 7: a skip by vote resets time since rest for the eligible YES voters only.
 */
class InsomniaResetTest extends HostTest {
    @Test
    void skipByVoteResetsTheYesVotersAlone() throws Exception {
        start(null).run("""
                gamerule playersSleepingPercentage 50
                join Alice
                join Bob
                join Carol
                join Nina nether
                tick 100
                sleep Alice
                Bob: /vote yes
                Carol: /vote no
                Nina: /vote yes
                tick 61
                """);
        assertEquals("The night will be skipped!", lastChat("Bob"));
        // Bob's YES was cast in the overworld, so the skip resets him to 0. Carol voted NO and
        // Nina's YES was refused from the nether, so both keep counting. Alice, asleep since tick
        // 100, keeps 100.
        assertEquals(0, timeSinceRest("Bob"));
        assertEquals(161, timeSinceRest("Carol"));
        assertEquals(161, timeSinceRest("Nina"));
        assertEquals(100, timeSinceRest("Alice"));
    }

    private int timeSinceRest(String name) {
        return player(name).getStat(Stats.CUSTOM.get(Stats.TIME_SINCE_REST));
    }
}
