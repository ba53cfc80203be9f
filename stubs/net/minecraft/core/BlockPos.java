// Stand-in for the game's BlockPos, written from this mod's calls; not part of the mod jar.
package net.minecraft.core;

/**
 * A block position, such as the bed a player sleeps in.
 */
public record BlockPos(int x, int y, int z) {
}
