/*
 * Starts with a config that overrides two texts, blanks one and adds an unknown key. It then plays
 * a poll that fails and a second sleep during the cooldown, to see which texts reach the players
 * and what the file holds afterwards.
 */
package z1co.sleeppoll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Job 8: texts from config/sleeppoll_messages.json replace the defaults at start.
 */
class MessageTextsTest extends HostTest {
    @Test
    void configuredTextsReplaceDefaultsBlankFallsBackAndTheFileIsCompleted() throws Exception {
        start("""
                {
                  "nightWillNotBeSkipped": "Not tonight.",
                  "notifyPollCooldown": "Wait %d seconds",
                  "poll.no_active": "",
                  "custom.key": "kept"
                }
                """).run("""
                join Alice
                join Bob
                Bob: /vote yes
                sleep Alice
                Bob: /vote no
                tick 620
                sleep Alice
                """);
        // Bob's vote before any poll draws the no-poll text; its key is blank in the config, so
        // the default text is shown.
        assertEquals("There is no active sleep poll.", chat("Bob").get(0));
        assertEquals("Not tonight.", lastChat("Bob"));
        assertEquals("Wait 59 seconds", lastChat("Alice"));
        String file = Files.readString(CONFIG);
        // The unknown key survives the rewrite, and keys missing from the config are filled in
        // with their defaults.
        assertTrue(file.contains("\"custom.key\": \"kept\"") && file.contains("\"poll.vote_yes_word\": \"Yes\""));
    }
}
