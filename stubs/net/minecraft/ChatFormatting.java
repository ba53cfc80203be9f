// Stand-in for the game's ChatFormatting, written from this mod's calls; not part of the mod jar.
package net.minecraft;

/**
 * The chat colours the mod uses.
 */
public enum ChatFormatting {
    GREEN, DARK_RED, YELLOW, GRAY, RED
}
