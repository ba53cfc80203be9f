package z1co.sleeppoll.ui;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.BossEvent;

import z1co.sleeppoll.MessageConfig;

/**
 * Wraps a ServerBossEvent and provides helpers to show poll progress and skip animation.
 * The bar uses the blue color for voting and switches to green once done.
 */
public class PollBossBar {
    /**
     * Falls back to the default on a null value, an empty value, or any exception from the config
     * lookup, so the bar always gets a title.
     */
    private static String messageOrDefault(String key, String def) {
        try {
            String v = MessageConfig.getOrDefault(key, def);
            return v != null && !v.isEmpty() ? v : def;
        } catch (Exception ignored) {
            return def;
        }
    }
    /**
     * Random UUID per instance, so each PollBossBar is a separate bar for clients.
     */
    private final ServerBossEvent bossBar = new ServerBossEvent(
            UUID.randomUUID(),
            Component.literal(messageOrDefault("boss.initialTitle", "Skipping Night Progress")),
            BossEvent.BossBarColor.BLUE,
            BossEvent.BossBarOverlay.PROGRESS);

    // Useful for other code that might want to control the bar directly
    public ServerBossEvent getHandle() { return bossBar; }

    /**
     * Attaches the boss bar to the current set of applicable players.
     */
    public void attachToAll(List<ServerPlayer> players) {
        // Remove first so the viewers become exactly the given list; players left out stop seeing
        // the bar.
        bossBar.removeAllPlayers();
        for (ServerPlayer p : players) bossBar.addPlayer(p);
    }

    /**
     * Hides and resets the boss bar to default state for the next poll.
     */
    public void clear() {
        // Removing all players hides the bar. Progress, name and color are reset so a later attach
        // does not show the old progress or green.
        bossBar.removeAllPlayers();
        bossBar.setProgress(0f);
        bossBar.setName(Component.literal(messageOrDefault("boss.name_default", "Sleep poll")));
        bossBar.setColor(BossEvent.BossBarColor.BLUE);
    }

    /**
     * During voting, shows current support vs required and optional remaining time.
     * If requiredSupport <= 0, forces 0% and clamps required to 1 (to avoid division by zero).
     */
    public void showPoll(int supporters, int requiredSupport, int secondsLeft) {
        float progress;
        if (requiredSupport <= 0) {
            // The title then also shows 1 as the requirement.
            progress = 0f; requiredSupport = 1; // avoid div-by-zero
        } else {
            // Capped at 1 because supporters can exceed the requirement: 3 of 2 shows a full bar,
            // 1 of 4 shows 0.25.
            progress = Math.min(1f, (float) supporters / requiredSupport);
        }
        bossBar.setProgress(progress);
        String title;
        if (secondsLeft > 0) {
            String prefix = messageOrDefault("boss.poll_prefix_with_time", "Skip night (");
            String mid = messageOrDefault("boss.poll_mid", "s): ");
            // With the defaults this reads "Skip night (30s): 2 / 3". Configured pieces are joined
            // around the numbers, so they must carry their own spacing.
            title = prefix + secondsLeft + mid + supporters + " / " + requiredSupport;
        } else {
            String prefix = messageOrDefault("boss.poll_prefix_no_time", "Skip night: ");
            title = prefix + supporters + " / " + requiredSupport;
        }
        bossBar.setName(Component.literal(title));
        bossBar.setColor(BossEvent.BossBarColor.BLUE);
    }

    /**
     * During the animation, show how far we are into the skip.
     */
    public void showSkipping(float progress) {
        bossBar.setProgress(progress);
        String prefix = messageOrDefault("boss.skipping_prefix", "Skipping night... ");
        // The cast truncates, so 0.999 reads 99%.
        bossBar.setName(Component.literal(prefix + (int)(progress*100) + "%"));
        bossBar.setColor(BossEvent.BossBarColor.BLUE);
    }

    /**
     * When finished, display a full green bar.
     */
    public void showSkipFinished() {
        bossBar.setProgress(1f);
        bossBar.setName(Component.literal(messageOrDefault("boss.night_skipped", "Night skipped")));
        // Green is set only here; every other show method switches back to blue.
        bossBar.setColor(BossEvent.BossBarColor.GREEN);
    }
}
