/*
 * Gives a YES to every listed player who has not voted, except the initiator, and returns how many
 * were added. With Alice initiating and Bob on NO, Carol and Dave get YES for a count of 2, and a
 * repeat call adds none.
 */
package z1co.sleeppoll.poll;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

class VoteRegistryTest {
    @Test
    void nonVotersDefaultToYesButNotTheInitiatorAndNoVotesStay() {
        MinecraftServer server = new MinecraftServer();
        List<ServerPlayer> players = List.of("Alice", "Bob", "Carol", "Dave").stream()
                .map(name -> server.addPlayer(name, Level.OVERWORLD, false)).toList();
        VoteRegistry votes = new VoteRegistry();
        votes.registerVote(players.get(1).getUUID(), Vote.NO);

        assertEquals(2, votes.applyDefaultYesForNonVoters(players, players.get(0).getUUID()));
        // The initiator stays without a vote, and Bob's NO is not overwritten.
        assertNull(votes.getVote(players.get(0).getUUID()));
        assertEquals(Vote.NO, votes.getVote(players.get(1).getUUID()));
        assertEquals(Vote.YES, votes.getVote(players.get(3).getUUID()));
        assertEquals(0, votes.applyDefaultYesForNonVoters(players, players.get(0).getUUID()));
    }
}
