/*
 * Saves the vanilla players-sleeping percentage rule and sets it to 101 while a poll runs, so
 * vanilla sleep can't skip the night by itself; restoreSleepRule writes the saved value back and
 * clears the flag. The saved value and flag are static and shared by every poll. Example: rule 50
 * is saved, becomes 101, then returns to 50.
 */
package z1co.sleeppoll.poll;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.gamerules.GameRules;

/**
 * Handles the temporary overriding of the vanilla sleeping threshold so the poll is in control.
 */
public class PollGameRuleController {
    private static int originalSleepPercentage = -1;
    private static boolean sleepRuleOverridden = false;

    private PollGameRuleController() {
    }

    public static int captureRequiredSleepPercentage(ServerLevel world) {
        return world.getGameRules().get(GameRules.PLAYERS_SLEEPING_PERCENTAGE);
    }

    public static void ensureVanillaSleepingDisabled(MinecraftServer server, ServerLevel world, int currentRule) {
        // This guard keeps a second call from saving the 101 it set as the original value.
        if (sleepRuleOverridden) {
            return;
        }
        originalSleepPercentage = currentRule;
        sleepRuleOverridden = true;
        world.getGameRules().set(GameRules.PLAYERS_SLEEPING_PERCENTAGE, 101, server);
    }

    public static void restoreSleepRule(MinecraftServer server) {
        if (!sleepRuleOverridden) {
            return;
        }
        if (originalSleepPercentage < 0) {
            return;
        }
        ServerLevel world = server.overworld();
        world.getGameRules().set(GameRules.PLAYERS_SLEEPING_PERCENTAGE, originalSleepPercentage, server);
        sleepRuleOverridden = false;
        originalSleepPercentage = -1;
    }
}
