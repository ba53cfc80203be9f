// Stand-in for the game's Holder, written from this mod's calls; not part of the mod jar.
package net.minecraft.core;

/**
 * A registered value, such as the overworld's clock.
 */
public record Holder<T>(T value) {
}
