// Stand-in for the game's HoverEvent, written from this mod's calls; not part of the mod jar.
package net.minecraft.network.chat;

/**
 * What hovering over a chat part shows.
 */
public interface HoverEvent {
    /**
     * Hovering shows this text.
     */
    record ShowText(Component value) implements HoverEvent {
    }
}
