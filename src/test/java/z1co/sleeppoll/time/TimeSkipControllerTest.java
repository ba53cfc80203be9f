/*
 * Drives TimeSkipController one tick at a time. Started with 4 ticks, it moves the level's default
 * clock in equal steps to the next multiple of 24000, then turns the bar green and stops. A level
 * without a default clock is left as it was.
 */
package z1co.sleeppoll.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.BossEvent;
import net.minecraft.world.clock.WorldClock;
import net.minecraft.world.level.Level;
import z1co.sleeppoll.ui.PollBossBar;

class TimeSkipControllerTest {
    private final MinecraftServer server = new MinecraftServer();
    private final PollBossBar bar = new PollBossBar();
    private final TimeSkipController controller = new TimeSkipController();

    /**
     * One game tick: the server advances before the controller runs.
     */
    private void tick(ServerLevel level) {
        server.tickServer();
        controller.tick(level, bar);
    }

    @Test
    void clockMovesEvenlyToTheNextMultipleOf24000() {
        Holder<WorldClock> clock = server.overworld().dimensionType().defaultClock().orElseThrow();
        server.clockManager().setTotalTicks(clock, 30500);
        controller.start(server.overworld(), 4, bar, List.of());
        tick(server.overworld());
        tick(server.overworld());
        // 30500 to 48000 is 17500, or 4375 a tick, so two ticks give 39250.
        assertEquals(39250, server.clockManager().getTotalTicks(clock));
        tick(server.overworld());
        tick(server.overworld());
        assertEquals(48000, server.clockManager().getTotalTicks(clock));
        assertFalse(controller.isActive());
        assertEquals(BossEvent.BossBarColor.GREEN, bar.getHandle().getColor());
    }

    @Test
    void aLevelWithoutAClockDoesNothing() {
        ServerLevel nether = server.getLevel(Level.NETHER);
        Component title = bar.getHandle().getName();
        controller.start(nether, 4, bar, List.of());
        tick(nether);
        assertFalse(controller.isActive());
        // The bar still holds the same title object, so nothing was written to it.
        assertSame(title, bar.getHandle().getName());
    }
}
