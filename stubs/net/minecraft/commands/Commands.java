// Stand-in for the game's Commands, written from this mod's calls; not part of the mod jar.
package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

/**
 * Builds the server's commands.
 */
public final class Commands {
    /**
     * The kind of server commands are registered on; the stand-in is the game's own integrated one.
     */
    public enum CommandSelection { INTEGRATED }

    private Commands() {
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }
}
