// Stand-in for the game's ResourceKey, written from this mod's calls; not part of the mod jar.
package net.minecraft.resources;

/**
 * The name of a registered thing, such as a dimension; the game keeps one instance a name.
 */
public record ResourceKey<T>(String location) {
}
