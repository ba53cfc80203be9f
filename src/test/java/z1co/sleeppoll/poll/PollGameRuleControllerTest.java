/*
 * Raises the sleeping-percentage rule for a poll and later puts it back. The value saved is the
 * one found on the first call, and restoring uses that value up.
 */
package z1co.sleeppoll.poll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static net.minecraft.world.level.gamerules.GameRules.PLAYERS_SLEEPING_PERCENTAGE;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.gamerules.GameRules;

class PollGameRuleControllerTest {
    @Test
    void theOriginalRuleComesBackOnce() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel world = server.overworld();
        GameRules rules = world.getGameRules();
        rules.set(PLAYERS_SLEEPING_PERCENTAGE, 40, server);

        PollGameRuleController.ensureVanillaSleepingDisabled(server, world, 40);
        // This second call before any restore does not replace the saved 40.
        PollGameRuleController.ensureVanillaSleepingDisabled(server, world, 101);
        assertEquals(101, rules.get(PLAYERS_SLEEPING_PERCENTAGE));
        PollGameRuleController.restoreSleepRule(server);
        assertEquals(40, rules.get(PLAYERS_SLEEPING_PERCENTAGE));

        rules.set(PLAYERS_SLEEPING_PERCENTAGE, 70, server);
        // With nothing saved any more, restoring leaves the 70 that was set by hand.
        PollGameRuleController.restoreSleepRule(server);
        assertEquals(70, rules.get(PLAYERS_SLEEPING_PERCENTAGE));
    }
}
