/*
 * Checks the replies /vote sends, as the host prints them with their colour, and the tally the bar
 * shows afterwards.
 */
package z1co.sleeppoll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Job 3: /vote records one vote a player and refuses the others in red.
 */
class VotingTest extends HostTest {
    @Test
    void votesAreRecordedOnceAndRefusedForInitiatorRepeatAndOtherDimension() throws Exception {
        start(null).run("""
                join Alice
                join Bob
                join Carol
                join Nina nether
                sleep Alice
                Bob: /vote yes
                Carol: /vote no
                Bob: /vote no
                Alice: /vote yes
                Nina: /vote yes
                """);
        // The block ends with a newline, so all five replies must appear in this order on
        // consecutive lines; only Bob's first vote and Carol's vote are accepted.
        assertTrue(printed.toString().contains("""
                [Bob] Your vote has been recorded: Yes{GREEN}
                [Carol] Your vote has been recorded: No{GREEN}
                [Bob] You have already voted!{RED}
                [Alice] You cannot vote on a poll you initiated!{RED}
                [Nina] You can only vote in the overworld!{RED}
                """));
        // A vote whose source is no player still returns 1.
        assertEquals(1, host.server().runCommand("vote yes", null));
        host.run("tick 1");
        // The 2 are Alice asleep and Bob's YES; Nina's refused YES is not counted.
        assertEquals("Skip night (29s): 2 / 3", barTitle("Bob"));
    }
}
