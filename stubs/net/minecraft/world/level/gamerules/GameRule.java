// Stand-in for the game's GameRule, written from this mod's calls; not part of the mod jar.
package net.minecraft.world.level.gamerules;

/**
 * A game rule, by name, with the value it has until it is set.
 */
public record GameRule<T>(String name, T defaultValue) {
}
