// Stand-in for the game's CommandBuildContext, written from this mod's calls; not part of the mod jar.
package net.minecraft.commands;

/**
 * What commands may look up while they are built; the mod's /vote looks up nothing.
 */
public final class CommandBuildContext {
}
