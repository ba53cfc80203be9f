// Stand-in for the game's ServerBossEvent, written from this mod's calls; not part of the mod jar.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

/**
 * A boss bar the server shows to the players added to it.
 */
public class ServerBossEvent extends BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();

    public ServerBossEvent(UUID id, Component name, BossBarColor color, BossBarOverlay overlay) {
        super(id, name, color, overlay);
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
        player.getBossBars().add(this);
    }

    public void removeAllPlayers() {
        players.forEach(player -> player.getBossBars().remove(this));
        players.clear();
    }
}
