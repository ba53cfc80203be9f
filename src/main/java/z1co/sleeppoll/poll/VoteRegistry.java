package z1co.sleeppoll.poll;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Keeps per-player votes for the current poll in memory.
 * Players without a vote can be set to YES by default,
 * except the poll initiator, who is exempt from default assignment.
 */
public class VoteRegistry {
    /**
     * One entry per player UUID, so a player never counts twice.
     */
    private final Map<UUID, Vote> votes = new HashMap<>();

    /**
     * Clears all stored votes.
     */
    public void clear() {
        votes.clear();
    }

    /**
     * Returns true if the player has a vote stored.
     */
    public boolean hasVoted(UUID playerId) {
        return votes.containsKey(playerId);
    }

    /**
     * Returns the stored vote for a player or null if missing.
     */
    public Vote getVote(UUID playerId) {
        return votes.get(playerId);
    }

    /**
     * Stores or updates a player's vote.
     */
    public void registerVote(UUID playerId, Vote vote) {
        // A later vote replaces the earlier one, so players can switch between YES and NO.
        votes.put(playerId, vote);
    }

    /**
     * Counts how many stored votes are YES.
     */
    public long countYes() {
        // Counts every stored entry, including sleeping players and players not in any given list.
        return votes.values().stream().filter(v -> v == Vote.YES).count();
    }

    /**
     * Counts how many stored votes are NO.
     */
    public long countNo() {
        return votes.values().stream().filter(v -> v == Vote.NO).count();
    }

    /**
     * Counts YES votes only from the given subset of players.
     * @param players the candidates for counting
     * @param onlyAwake when true, ignore players currently sleeping
     */
    public long countYesFrom(Collection<ServerPlayer> players, boolean onlyAwake) {
        // When onlyAwake is false this set holds every given player, sleeping or not. As a set, a
        // player listed twice counts once.
        Set<UUID> candidateIds = players.stream()
                .filter(p -> !onlyAwake || !p.isSleeping())
                .map(Entity::getUUID)
                .collect(Collectors.toSet());
        // Players with no stored vote are dropped and count as neither YES nor NO.
        return candidateIds.stream()
                .map(votes::get)
                .filter(Objects::nonNull)
                .filter(v -> v == Vote.YES)
                .count();
    }

    /**
     * Players who have not voted are assigned YES by default.
     * The initiator (if provided) is exempt from default assignment.
     * @return number of players defaulted to YES
     */
    public int applyDefaultYesForNonVoters(Collection<ServerPlayer> players, UUID pollInitiator) {
        int applied = 0;
        for (ServerPlayer p : players) {
            UUID id = p.getUUID();
            // A null initiator exempts nobody.
            if (pollInitiator != null && pollInitiator.equals(id)) {
                continue; // initiator never gets a default vote
            }
            // Existing votes, including NO, are never overwritten, so a second call applies
            // nothing and returns 0.
            if (!votes.containsKey(id)) {
                votes.put(id, Vote.YES);
                applied++;
            }
        }
        return applied;
    }
}
