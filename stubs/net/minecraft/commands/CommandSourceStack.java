// Stand-in for the game's CommandSourceStack, written from this mod's calls; not part of the mod jar.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

/**
 * Who runs a command: a player, or the console.
 */
public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    /**
     * The player running the command, or null for the console.
     */
    public ServerPlayer getPlayer() {
        return player;
    }
}
