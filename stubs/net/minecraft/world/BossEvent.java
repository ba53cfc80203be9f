// Stand-in for the game's BossEvent, written from this mod's calls; not part of the mod jar.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/**
 * A boss bar: a name over a coloured bar filled to a progress between 0 and 1.
 */
public abstract class BossEvent {
    public enum BossBarColor { BLUE, GREEN }

    public enum BossBarOverlay { PROGRESS }

    private Component name;
    private BossBarColor color;
    private float progress = 1f;

    /**
     * The id and overlay only tell clients which bar to draw and how; nothing here draws.
     */
    protected BossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        this.name = name;
        this.color = color;
    }

    public Component getName() {
        return name;
    }

    public void setName(Component name) {
        this.name = name;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public BossBarColor getColor() {
        return color;
    }

    public void setColor(BossBarColor color) {
        this.color = color;
    }
}
