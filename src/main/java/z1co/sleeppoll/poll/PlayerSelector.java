/*
 * On each call, builds a new list of a world's players who are not spectators and are in the
 * overworld. The poll code uses it for messages, boss bars, vote counting and outcomes.
 */
package z1co.sleeppoll.poll;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * Centralized player filtering: non-spectator players in the overworld.
 */
public class PlayerSelector {
    private static final Predicate<ServerPlayer> IS_ELIGIBLE = player -> !player.isSpectator();

    public static List<ServerPlayer> getEligiblePlayers(ServerLevel world) {
        List<ServerPlayer> result = new ArrayList<>();
        for (ServerPlayer p : world.players()) {
            if (!IS_ELIGIBLE.test(p)) continue;
            if (p.level().dimension() != Level.OVERWORLD) continue;
            result.add(p);
        }
        return result;
    }
}
