/*
 * Starts the host with no config and captures stderr to see the mod's start log. It then checks
 * that the default config file was written and that the vote command, the sleep handling and the
 * tick handling all respond.
 */
package z1co.sleeppoll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Job 1: the host loads the mod from fabric.mod.json and everything it registers works.
 */
class ModStartTest extends HostTest {
    @Test
    void startRegistersVoteTickAndSleepHandlersAndWritesTheConfig() throws Exception {
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(log, true));
        try {
            start(null);
        } finally {
            // Restored in finally, so a failing start does not leave stderr captured for later
            // code in this JVM.
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Initializing SleepPoll mod"));
        assertTrue(Files.readString(CONFIG).contains("\"poll.vote_yes_word\": \"Yes\""));

        host.run("""
                join Alice
                join Bob
                Bob: /vote yes
                console: /vote yes
                sleep Alice
                tick 20
                """);
        // Bob's early vote finds no poll, and the console vote adds nothing to his chat.
        assertEquals(List.of("There is no active sleep poll.", "A poll to skip the night has started! [Vote YES] [Vote NO]"),
                chat("Bob"));
        // Only Alice's sleep counts toward the poll, since Bob's vote came before the poll
        // started.
        assertEquals("Skip night (29s): 1 / 2", barTitle("Bob"));
    }
}
