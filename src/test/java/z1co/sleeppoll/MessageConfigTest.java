/*
 * Writes a config file before the tests, then checks MessageConfig against it. JSON escapes in a
 * stored text decode on reading and are written back unchanged, and format falls back to the raw
 * pattern when its arguments do not fit.
 */
package z1co.sleeppoll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MessageConfigTest {
    /**
     * As written in the file: a quoted word, a backslash and a newline.
     */
    private static final String ESCAPED = "Say \\\"yes\\\" to C:\\\\night\\nthen sleep";

    @BeforeAll
    static void writeConfig() throws IOException {
        Files.createDirectories(HostTest.CONFIG.getParent());
        Files.writeString(HostTest.CONFIG, "{\"nightWillBeSkipped\": \"" + ESCAPED + "\", \"notifyPollCooldown\": \"Wait %s then %d\"}");
    }

    @Test
    void quotesBackslashesAndNewlinesRoundTripThroughTheFile() throws IOException {
        assertEquals("Say \"yes\" to C:\\night\nthen sleep", MessageConfig.get("nightWillBeSkipped"));
        // The entry is followed by a comma and a newline, so the file is rewritten one entry per
        // line and this key is not the last.
        assertTrue(Files.readString(HostTest.CONFIG).contains("\"nightWillBeSkipped\": \"" + ESCAPED + "\",\n"));
    }

    @Test
    void aFormatWhoseSpecifiersDoNotFitReturnsThePattern() {
        // %s takes the 5 but %d finds no argument, so formatting fails and the pattern itself
        // comes back.
        assertEquals("Wait %s then %d", MessageConfig.format("notifyPollCooldown", 5));
    }
}
