// Stand-in for the game's MinecraftServer, written from this mod's calls; not part of the mod jar.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.clock.ClockManager;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * The game's server: an overworld with its clock, a nether without one, the online players, the
 * command tree and the tick loop.
 */
public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, Level.OVERWORLD,
            new DimensionType(Optional.of(new Holder<>(new WorldClock()))));
    private final ServerLevel nether = new ServerLevel(this, Level.NETHER, new DimensionType(Optional.empty()));
    private final ClockManager clockManager = new ClockManager();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private BiConsumer<ServerPlayer, Component> chatListener = (player, message) -> {
    };
    private long tickCount;

    /**
     * A new server lets the mods register their commands on its dispatcher.
     */
    public MinecraftServer() {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(),
                Commands.CommandSelection.INTEGRATED);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    /**
     * The level of that dimension, or null for one the server does not have.
     */
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return dimension == Level.OVERWORLD ? overworld : dimension == Level.NETHER ? nether : null;
    }

    public ClockManager clockManager() {
        return clockManager;
    }

    public long getTickCount() {
        return tickCount;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /**
     * The online player of that name, or null.
     */
    public ServerPlayer getPlayer(String name) {
        return players.stream().filter(player -> player.getName().equals(name)).findFirst().orElse(null);
    }

    public ServerPlayer addPlayer(String name, ResourceKey<Level> dimension, boolean spectator) {
        ServerPlayer player = new ServerPlayer(name, getLevel(dimension), spectator);
        players.add(player);
        return player;
    }

    /**
     * Runs a typed command, without its slash, for a player, or for the console when player is
     * null. An unknown command throws IllegalArgumentException.
     */
    public int runCommand(String command, ServerPlayer player) {
        return dispatcher.execute(command, new CommandSourceStack(player));
    }

    /**
     * Told of every chat message a player receives, so the host can show it.
     */
    public BiConsumer<ServerPlayer, Component> chatListener() {
        return chatListener;
    }

    public void setChatListener(BiConsumer<ServerPlayer, Component> chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * One game tick: time, the overworld clock and every awake player's time since rest move on by
     * one, then the END_SERVER_TICK listeners run.
     */
    public void tickServer() {
        tickCount++;
        overworld.dimensionType().defaultClock()
                .ifPresent(clock -> clockManager.setTotalTicks(clock, clockManager.getTotalTicks(clock) + 1));
        for (ServerPlayer player : players) {
            if (!player.isSleeping()) {
                player.awardStat(Stats.CUSTOM.get(Stats.TIME_SINCE_REST), 1);
            }
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
