/*
 * Mod entry point that wires the poll into the server. It creates the PollManager, registers /vote
 * yes and /vote no to forward to castVote, runs tick at the end of every server tick, and starts a
 * poll when a player begins sleeping in the overworld. The class holds no poll state of its own
 * and only forwards events to PollManager.
 */
package z1co.sleeppoll;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.Commands;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import z1co.sleeppoll.poll.PollManager;
import z1co.sleeppoll.poll.Vote;

public class SleepPoll implements ModInitializer {
    public static final String MOD_ID = "sleeppollmod";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Assigned once in onInitialize before any registration; the tick method reference binds this
     * instance when it is registered, and the command lambdas read it when they run.
     */
    private static PollManager pollManager;
    public static PollManager getPollManager() {
        return pollManager;
    }

    @Override
    public void onInitialize() {
        LOGGER.info("Initializing SleepPoll mod");

        // Initialize poll manager
        pollManager = new PollManager();

        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(Commands.literal("vote")
                    .then(Commands.literal("yes")
                            .executes(context -> {
                                // getPlayer is null for non-player sources such as the console,
                                // which then do nothing; the command still returns 1 to report
                                // success.
                                ServerPlayer player = context.getSource().getPlayer();
                                if (player != null) {
                                    pollManager.castVote(player, Vote.YES);
                                }
                                return 1;
                            }))
                    .then(Commands.literal("no")
                            .executes(context -> {
                                ServerPlayer player = context.getSource().getPlayer();
                                if (player != null) {
                                    pollManager.castVote(player, Vote.NO);
                                }
                                return 1;
                            })));
        });

        // Register tick event
        ServerTickEvents.END_SERVER_TICK.register(pollManager::tick);

        // Register sleep event
        EntitySleepEvents.START_SLEEPING.register((entity, sleepingPos) -> {
            if (entity instanceof ServerPlayer player) {
                MinecraftServer server = player.level().getServer();
                if (server == null) {
                    return;
                }

                // Level objects are compared by identity, so sleeping in the Nether or End starts
                // no poll. createPoll itself ignores sleeps while a poll or skip is active and
                // sends a cooldown notice when one applies.
                if (player.level() != server.getLevel(Level.OVERWORLD)) {
                    return;
                }

                PollManager.createPoll(server, player, sleepingPos);
            }
        });
    }
}
