/*
 * Calls updateDuringPoll directly on a running poll: Alice sleeps, Bob votes YES and Carol has not
 * voted, so support is 2 of 3, about 66.7 percent. A 67 rule needs 3 and only updates the title. A
 * 66 rule needs 2, schedules the skip 60 ticks after the current game time and sends one notice. A
 * later call with the skip already scheduled does not repeat that notice.
 */
package z1co.sleeppoll.poll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import z1co.sleeppoll.ui.PollBossBar;

class PollBossBarHandlerTest {
    private final MinecraftServer server = new MinecraftServer();
    private final VoteRegistry votes = new VoteRegistry();
    private final PollBossBar bar = new PollBossBar();

    @BeforeAll
    static void defaultTexts() throws IOException {
        // Without a config file the default texts apply, and the titles below are matched against
        // those defaults.
        Files.deleteIfExists(Path.of("config", "sleeppoll_messages.json"));
    }

    private PollBossBarHandler.Result update(int rule, boolean scheduled, long at) {
        return PollBossBarHandler.updateDuringPoll(server, server.overworld(), PollState.RUNNING, rule, votes, bar,
                scheduled, at, 60, 10);
    }

    @Test
    void twoOfThreeIs66PercentSoA67RuleWaitsAndA66RuleSchedulesOnce() {
        server.addPlayer("Alice", Level.OVERWORLD, false).startSleeping(new BlockPos(0, 64, 0));
        votes.registerVote(server.addPlayer("Bob", Level.OVERWORLD, false).getUUID(), Vote.YES);
        server.addPlayer("Carol", Level.OVERWORLD, false);

        assertFalse(update(67, false, -1).skipScheduled());
        assertEquals("Skip night (10s): 2 / 3", bar.getHandle().getName().getString());
        assertTrue(server.getPlayer("Carol").getReceived().isEmpty());

        // Moves game time to 1, so the skip falls due at 1 + 60 = 61.
        server.tickServer();
        PollBossBarHandler.Result scheduled = update(66, false, -1);
        assertEquals(new PollBossBarHandler.Result(true, 61), scheduled);
        assertEquals("Skip night (10s): 2 / 2", bar.getHandle().getName().getString());
        // Passing the schedule back returns it unchanged and sends Carol nothing more.
        assertEquals(new PollBossBarHandler.Result(true, 61), update(66, true, 61));
        assertEquals(1, server.getPlayer("Carol").getReceived().size());
    }
}
