/*
 * Builds the chat line that announces a night-skip poll: a configurable lead-in text followed by a
 * green YES label and a red NO label. Clicking a label runs the matching vote command, and
 * hovering shows a hint. The finished message is handed to PollManager for delivery. Each text is
 * looked up in MessageConfig with an English fallback.
 */
package z1co.sleeppoll.poll;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.level.ServerLevel;

import z1co.sleeppoll.MessageConfig;

public class PollMessages {
    /**
     * Private constructor, so the class is used only through its static method.
     */
    private PollMessages() {}

    /**
     * Broadcasts a clickable poll message to all eligible players,
     * using the plain-text labels from {@link MessageConfig}.
     */
    public static void broadcastPollStarted(ServerLevel world) {
        // Clicking runs "/vote yes" as a chat command from the clicking player.
        Component yesText = Component.literal(MessageConfig.getOrDefault("poll.vote_yes_text", "[Vote YES]"))
            .withStyle(style -> style
                .withColor(ChatFormatting.GREEN)
                .withClickEvent(new ClickEvent.RunCommand("/vote yes"))
                .withHoverEvent(new HoverEvent.ShowText(Component.literal(MessageConfig.getOrDefault("poll.vote_yes_hover", "Click to vote YES")))));

        Component noText = Component.literal(MessageConfig.getOrDefault("poll.vote_no_text", "[Vote NO]"))
            .withStyle(style -> style
                .withColor(ChatFormatting.RED)
                .withClickEvent(new ClickEvent.RunCommand("/vote no"))
                .withHoverEvent(new HoverEvent.ShowText(Component.literal(MessageConfig.getOrDefault("poll.vote_no_hover", "Click to vote NO")))));

        // The default lead-in ends with a space, so the YES label does not touch the text. A
        // single space is appended between the two labels.
        Component message = Component.literal(MessageConfig.getOrDefault("poll.started_message", "A poll to skip the night has started! "))
            .append(yesText)
            .append(" ")
            .append(noText);

        PollManager.sendToEligible(world, message);
    }
}
