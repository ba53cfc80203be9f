// Stand-in for the game's ClickEvent, written from this mod's calls; not part of the mod jar.
package net.minecraft.network.chat;

/**
 * What clicking a chat part does.
 */
public interface ClickEvent {
    /**
     * Clicking makes the player type this command.
     */
    record RunCommand(String command) implements ClickEvent {
    }
}
