/*
 * Runs the sleep poll as a state machine over static fields: IDLE, then RUNNING while players
 * vote, then SKIPPING while the night fast-forwards. A sleeping player calls createPoll, and the
 * server tick calls tick, which updates the boss bar while RUNNING and ends the poll when time
 * runs out or a scheduled skip falls due. finishPoll settles the outcome with SupportCalculator
 * after counting non-voters as YES, then starts the skip or returns to IDLE with a cooldown.
 * clearPollState empties votes and restores the sleep rule once a poll is over.
 */
package z1co.sleeppoll.poll;

import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;

import z1co.sleeppoll.MessageConfig;
import z1co.sleeppoll.MessageHandler;
import z1co.sleeppoll.time.TimeSkipController;
import z1co.sleeppoll.ui.PollBossBar;

public class PollManager {
    /**
     * The notifyThresholdReached text states this delay separately, so changing the ticks leaves
     * that message out of step.
     */
    private static final int SKIP_DELAY_TICKS = 60; // 3 seconds at 20 TPS
    /**
     * Set through updateBossBarDuringPoll once support is enough; a time of -1 means no skip is
     * scheduled.
     */
    private static boolean skipScheduled = false;
    private static long scheduledSkipGameTime = -1L;

    /**
     * Copied from the game rule at each poll start, before it is replaced with 101; the value 100
     * holds only until the first poll.
     */
    private static int requiredSleepPercentage = 100;

    // Timings (in ticks, 20 ticks = 1 second)
    private static final int POLL_DURATION_TICKS = 600;   // 30 seconds to vote
    private static final int SKIP_DURATION_TICKS = 200;   // 10 seconds for visual fast-forward
    private static final int NO_SKIP_COOLDOWN_TICKS = 1200; // 60s cooldown after NO_SKIP

    // Global cooldown to prevent immediate new polls after a NO_SKIP outcome
    private static long nextPollAllowedGameTime = 0L;

    // State
    private static PollState state = PollState.IDLE;
    /**
     * The initiator is refused a vote and is passed to applyDefaultYesForNonVoters; the field is
     * null when no poll is open.
     */
    private static UUID pollInitiator;
    private static long pollEndGameTime; // game time when poll ends
    private static final VoteRegistry votes = new VoteRegistry();

    // UI Components
    private static final PollBossBar bossBar = new PollBossBar();

    // Time skip controller
    private static final TimeSkipController timeSkipController = new TimeSkipController();

    // Initiator getters
    public UUID getPollInitiator() {
        return pollInitiator;
    }
    public boolean isPollActive() {
        return state == PollState.RUNNING;
    }

    public static void createPoll(MinecraftServer server, ServerPlayer player, BlockPos pos) {
        // Sleeping while a poll runs or a skip plays starts nothing and sends no message.
        if (state != PollState.IDLE) {
            return;
        }

        ServerLevel world = server.overworld();
        long now = world.getGameTime();

        // Respect global cooldown after NO_SKIP
        if (now < nextPollAllowedGameTime) {
            // Seconds are rounded down, so 39 ticks left shows 1 s and under 20 ticks shows 0 s.
            int secondsLeft = (int)((nextPollAllowedGameTime - now) / 20);
            MessageHandler.notifyPollCooldown(player, secondsLeft);
            return;
        }

        // The rule is read before ensureVanillaSleepingDisabled sets 101, so the poll uses the
        // real percentage and that value is the one restored.
        int currentRule = PollGameRuleController.captureRequiredSleepPercentage(world);
        requiredSleepPercentage = currentRule;
        PollGameRuleController.ensureVanillaSleepingDisabled(server, world, currentRule);

        // Reset per-poll state before starting a new poll
        votes.clear();
        skipScheduled = false;
        scheduledSkipGameTime = -1L;

        state = PollState.RUNNING;
        pollInitiator = player.getUUID();
        pollEndGameTime = now + POLL_DURATION_TICKS; // END time

        // Attach boss bars and notify chat
        List<ServerPlayer> players = PlayerSelector.getEligiblePlayers(world);
        // Only players eligible at this moment get the bar here.
        bossBar.attachToAll(players);
        PollMessages.broadcastPollStarted(server.overworld());

        // Immediate first update so screen isn't empty
        // 600 / 20 = 30 seconds shown on the first frame.
        updateBossBarDuringPoll(server, POLL_DURATION_TICKS / 20);
    }

    public void tick(MinecraftServer server) {
        ServerLevel world = server.overworld();

        switch (state) {
            case RUNNING -> tickPoll(server, world);
            case SKIPPING -> tickTimeSkip(world);
            case IDLE -> {
                // No active countdown to process
            }
        }
    }

    private void tickPoll(MinecraftServer server, ServerLevel world) {
        long now = world.getGameTime();

        if (skipScheduled && now >= scheduledSkipGameTime) {
            performScheduledSkip(server, world);
            return;
        }

        if (now >= pollEndGameTime) {
            endPollAndHandleOutcome(server);
        } else {
            // Compute remaining seconds until end (clamp at 0)
            int remainingTicks = (int) Math.max(0, pollEndGameTime - now);
            // Seconds are rounded down: with 599 ticks left the bar shows 29, one tick after the
            // first frame showed 30.
            int remainingSeconds = remainingTicks / 20;

            // Update the boss bar view with live data
            updateBossBarDuringPoll(server, remainingSeconds);
        }
    }

    private void tickTimeSkip(ServerLevel world) {
        // The controller ticks first, so its last step runs before the state is torn down below.
        timeSkipController.tick(world, bossBar);

        if (!timeSkipController.isActive()) {
            // The state returns to IDLE only once the controller reports it is done;
            // clearPollState then restores the sleep rule.
            state = PollState.IDLE;
            bossBar.clear();
            // Clear poll/vote state after the fast-forward completes.
            clearPollState(world.getServer());
        }
    }

    public void castVote(ServerPlayer player, Vote vote) {
        if (state != PollState.RUNNING) {
            player.sendSystemMessage(Component.literal(MessageConfig.getOrDefault("poll.no_active", "There is no active sleep poll."))
                    .withStyle(ChatFormatting.RED));
            return;
        }

        UUID playerId = player.getUUID();

        // The checks run in this order, so an initiator or repeat voter is refused before the
        // dimension is looked at.
        if (playerId.equals(pollInitiator)) {
            player.sendSystemMessage(
                    Component.literal(MessageConfig.getOrDefault("poll.initiator_cannot_vote", "You cannot vote on a poll you initiated!"))
                            .withStyle(ChatFormatting.RED));
            return;
        }

        if (votes.hasVoted(playerId)) {
            player.sendSystemMessage(Component.literal(MessageConfig.getOrDefault("poll.already_voted", "You have already voted!"))
                    .withStyle(ChatFormatting.RED));
            return;
        }

        // Check if player is in Overworld
        MinecraftServer server = player.level().getServer();
        if (server == null) {
            return;
        }
        // Unlike PlayerSelector, this check looks only at the level, not at spectator mode.
        if (player.level() != server.overworld()) {
            player.sendSystemMessage(Component.literal(MessageConfig.getOrDefault("poll.only_overworld", "You can only vote in the overworld!"))
                    .withStyle(ChatFormatting.RED));
            return;
        }

        votes.registerVote(playerId, vote);
        String base = MessageConfig.getOrDefault("poll.vote_recorded", "Your vote has been recorded: ");
        String suffix = (vote == Vote.YES)
                ? MessageConfig.getOrDefault("poll.vote_yes_word", "Yes")
                : MessageConfig.getOrDefault("poll.vote_no_word", "No");
        player.sendSystemMessage(Component.literal(base + suffix).withStyle(ChatFormatting.GREEN));
    }

    private void endPollAndHandleOutcome(MinecraftServer server) {
        if (state != PollState.RUNNING) return; // guard against calling outside RUNNING

        ServerLevel world = server.overworld();
        finishPoll(server, world);
    }

    /**
     * The method is static so createPoll can call it; the Result is copied back because
     * PollBossBarHandler can't write these fields.
     */
    private static void updateBossBarDuringPoll(MinecraftServer server, int remainingSeconds) {
        if (state != PollState.RUNNING) return;

        ServerLevel world = server.overworld();
        PollBossBarHandler.Result result = PollBossBarHandler.updateDuringPoll(
                server,
                world,
                state,
                requiredSleepPercentage,
                votes,
                bossBar,
                skipScheduled,
                scheduledSkipGameTime,
                SKIP_DELAY_TICKS,
                remainingSeconds
        );
        skipScheduled = result.skipScheduled();
        scheduledSkipGameTime = result.scheduledSkipGameTime();
    }

    private void performScheduledSkip(MinecraftServer server, ServerLevel world) {
        List<ServerPlayer> players = PlayerSelector.getEligiblePlayers(world);
        int totalPlayers = players.size();
        // With no eligible players left, votes, the schedule and the sleep rule are cleared but
        // the state stays RUNNING. The poll then runs on to pollEndGameTime and ends through
        // endPollAndHandleOutcome.
        if (totalPlayers == 0) {
            clearPollState(server);
            return;
        }

        finishPoll(server, world);
    }

    private void finishPoll(MinecraftServer server, ServerLevel world) {
        List<ServerPlayer> players = PlayerSelector.getEligiblePlayers(world);
        // The outcome is taken before and after non-voters are counted as YES only to tell whether
        // that counting changed it; the later outcome decides.
        PollOutcome outcomeBefore = SupportCalculator.evaluateOutcome(world, votes, requiredSleepPercentage);
        int defaulted = votes.applyDefaultYesForNonVoters(players, pollInitiator);
        PollOutcome outcomeAfter = SupportCalculator.evaluateOutcome(world, votes, requiredSleepPercentage);

        // Notify only if outcome changes due to defaulting
        if (defaulted > 0 && outcomeAfter != outcomeBefore) {
            MessageHandler.nonVotersDefaulted(world);
        }

        // applyOutcome and resetInsomniaForYesVoters read the votes after
        // applyDefaultYesForNonVoters has run.
        applyOutcome(server, world, outcomeAfter);

        // If no skip will occur, reset immediately and apply global cooldown
        if (outcomeAfter == PollOutcome.NO_SKIP) {
            state = PollState.IDLE;
            nextPollAllowedGameTime = world.getGameTime() + NO_SKIP_COOLDOWN_TICKS;
            clearPollState(server);
        }
    }

    private void applyOutcome(MinecraftServer server, ServerLevel world, PollOutcome outcome) {
        switch (outcome) {
            case SKIP_BY_SLEEPERS -> {
                MessageHandler.sleepingThresholdReached(world);
                startTimeSkip(server, world);
            }
            case SKIP_BY_VOTE -> {
                MessageHandler.nightWillBeSkipped(world);
                startTimeSkip(server, world);
                // Reset insomnia for players who voted YES
                resetInsomniaForYesVoters(world);
            }
            case NO_SKIP -> {
                MessageHandler.nightWillNotBeSkipped(world);
                // For NO_SKIP, the bar is removed here and finishPoll then returns the state to
                // IDLE.
                bossBar.clear();
            }
        }
    }

    /**
     * Leaves the state and nextPollAllowedGameTime alone; callers set the state themselves.
     */
    private void clearPollState(MinecraftServer server) {
        votes.clear();
        pollInitiator = null;
        skipScheduled = false;
        scheduledSkipGameTime = -1L;
        PollGameRuleController.restoreSleepRule(server);
    }

    private static void startTimeSkip(MinecraftServer server, ServerLevel world) {
        // The state changes before the controller starts, so the next tick goes to tickTimeSkip.
        state = PollState.SKIPPING;
        List<ServerPlayer> players = PlayerSelector.getEligiblePlayers(world);
        timeSkipController.start(world, SKIP_DURATION_TICKS, bossBar, players);
    }

    // Helper to send a message only to eligible players (overworld, non-spectator)
    public static void sendToEligible(ServerLevel world, Component msg) {
        // Players outside the overworld or in spectator mode get nothing.
        for (ServerPlayer p : PlayerSelector.getEligiblePlayers(world)) {
            p.sendSystemMessage(msg);
        }
    }

    /**
     * Reset insomnia by resetting the "time since rest" stat of eligible players who voted YES.
     * Intended only for the SKIP_BY_VOTE outcome.
     */
    private void resetInsomniaForYesVoters(ServerLevel world) {
        for (ServerPlayer player : PlayerSelector.getEligiblePlayers(world)) {
            // Only players still eligible now are reset, so a YES voter who left the overworld
            // keeps the stat.
            Vote v = votes.getVote(player.getUUID());
            if (v == Vote.YES) {
                player.resetStat(Stats.CUSTOM.get(Stats.TIME_SINCE_REST));
            }
        }
    }
}
