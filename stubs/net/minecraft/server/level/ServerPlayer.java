// Stand-in for the game's ServerPlayer, written from this mod's calls; not part of the mod jar.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.LivingEntity;

/**
 * An online player. Keeps the chat messages received, its statistics and the boss bars it sees.
 */
public class ServerPlayer extends LivingEntity {
    private final String name;
    private final boolean spectator;
    private final List<Component> received = new ArrayList<>();
    private final Map<Stat<?>, Integer> stats = new HashMap<>();
    private final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();

    /**
     * The id follows from the name, as on a server that does not check accounts.
     */
    public ServerPlayer(String name, ServerLevel level, boolean spectator) {
        super(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), level);
        this.name = name;
        this.spectator = spectator;
    }

    public String getName() {
        return name;
    }

    public boolean isSpectator() {
        return spectator;
    }

    public void sendSystemMessage(Component message) {
        received.add(message);
        level().getServer().chatListener().accept(this, message);
    }

    public List<Component> getReceived() {
        return received;
    }

    public int getStat(Stat<?> stat) {
        return stats.getOrDefault(stat, 0);
    }

    public void awardStat(Stat<?> stat, int amount) {
        stats.merge(stat, amount, Integer::sum);
    }

    public void resetStat(Stat<?> stat) {
        stats.put(stat, 0);
    }

    public Set<ServerBossEvent> getBossBars() {
        return bossBars;
    }
}
