// Stand-in for the game's DimensionType, written from this mod's calls; not part of the mod jar.
package net.minecraft.world.level.dimension;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.clock.WorldClock;

/**
 * The kind of a dimension; the overworld's has a default clock, the nether's none.
 */
public record DimensionType(Optional<Holder<WorldClock>> defaultClock) {
}
