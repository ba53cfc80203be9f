// Stand-in for Brigadier's CommandContext, written from this mod's calls; not part of the mod jar.
package com.mojang.brigadier.context;

/**
 * A command being run, and who runs it.
 */
public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}
