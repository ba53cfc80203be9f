// Stand-in for the game's Style, written from this mod's calls; not part of the mod jar.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * The look and actions of one chat part; each with-method returns a changed copy.
 */
public record Style(ChatFormatting color, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style withColor(ChatFormatting newColor) {
        return new Style(newColor, clickEvent, hoverEvent);
    }

    public Style withClickEvent(ClickEvent event) {
        return new Style(color, event, hoverEvent);
    }

    public Style withHoverEvent(HoverEvent event) {
        return new Style(color, clickEvent, event);
    }
}
