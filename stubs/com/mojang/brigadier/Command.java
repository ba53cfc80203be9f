// Stand-in for Brigadier's Command, written from this mod's calls; not part of the mod jar.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/**
 * What a command does; returns its result, 1 for success.
 */
@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context);
}
