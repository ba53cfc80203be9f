/*
 * Sends the poll's fixed announcements as colored chat lines, each taking its text from
 * MessageConfig with a built-in fallback equal to the default. Broadcasts go through
 * PollManager.sendToEligible, so only non-spectator overworld players of the given world receive
 * them, while the cooldown notice goes to one player.
 */
package z1co.sleeppoll;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import z1co.sleeppoll.poll.PollManager;

/**
 * Centralized places for sending all messages in the mod
 */
public class MessageHandler {

    private static void send(ServerLevel world, String message, ChatFormatting color) {
        Component component = Component.literal(message)
                .withStyle(color);
        PollManager.sendToEligible(world, component);
    }

    public static void sleepingThresholdReached(ServerLevel world) {
        send(world, MessageConfig.getOrDefault("sleepingThresholdReached", "The amount of sleeping players reached the sleeping goal. Ending poll."), ChatFormatting.GREEN);
    }

    public static void nightWillBeSkipped(ServerLevel world) {
        send(world, MessageConfig.getOrDefault("nightWillBeSkipped", "The night will be skipped!"), ChatFormatting.GREEN);
    }

    public static void nightWillNotBeSkipped(ServerLevel world) {
        send(world, MessageConfig.getOrDefault("nightWillNotBeSkipped", "The night will not be skipped."), ChatFormatting.DARK_RED);
    }

    public static void nonVotersDefaulted(ServerLevel world) {
        send(world, MessageConfig.getOrDefault("nonVotersDefaulted", "Sleep poll threshold reached by counting non-voters as YES."), ChatFormatting.YELLOW);
    }

    /**
     * Notify when the vote was just counted as successful and the night will be skipped soon.
     */
    public static void notifyThresholdReached(ServerLevel world) {
        // The "3 seconds" here is plain text, and it matches PollManager's 60-tick skip delay only
        // as long as both are kept in step.
        send(world, MessageConfig.getOrDefault("notifyThresholdReached", "Sleep vote reached the threshold. Skipping night in 3 seconds..."), ChatFormatting.YELLOW);
    }

    public static void notifyPollCooldown(ServerPlayer player, int secondsLeft) {
        // This uses format rather than getOrDefault, so a blank configured text yields an empty
        // line instead of the fallback.
        player.sendSystemMessage(Component.literal(MessageConfig.format("notifyPollCooldown", secondsLeft))
                .withStyle(ChatFormatting.GRAY));
    }
}
