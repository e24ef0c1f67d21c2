package com.bralevo.ngm.games.common.slot.ui.stage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevo.ngm.android.sparta.SpartaStartTest;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.widgets.reels.ReelWidget;
import com.bralevo.ngm.games.common.sparta.stage.SpartaMainScene;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.stub.server.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Issue 15 job 3 (free spins), for real money on the stand-in backend: a spin whose stops land three
 * scatters is paid and awards the configured free spins; the spin button starts them, they play
 * uncharged, and the game returns to the base game with the backend's balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SlotFreeSpinsTest {

    private SpartaStartTest.SpartaHost host;
    private StubServer server;

    @After
    public void tearDown() {
        SpartaStartTest.endForRealMoney(host, server);
    }

    private static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }

    @Test
    public void threeScattersAwardFreeSpinsThatPlayAndReturnToTheBaseGame() throws Exception {
        server = StubServer.start(0, 0, 0);
        host = SpartaStartTest.startForRealMoney(server, (target, message, callback) -> {
            if (callback != null) callback.done("{}");
        });
        SpartaMainScene<?> scene = (SpartaMainScene<?>) Stage.getCurrentScene();
        SlotGame.user().getBalance().init(server.backend().balance());
        long before = server.backend().balance();
        long bet = SlotGame.engine().getBet().getTotalBet();

        // the game's cheat to its test server: the next spin shows a scatter on each of the first three reels
        SlotGame.roundProcessor().addCheat(Arrays.asList(36, 2, 5, 20, 20));
        scene.view().spinButton().fireEvent(new ClickEvent(null, new Point2D()));
        assertTrue("the scatters award the free spins", runUntil(() -> SlotGame.state().isBeforeFreeSpins()));
        assertEquals(5, SlotGame.state().getFreeSpinsMode().getSpinsLeft());
        assertTrue("the scatter win is paid", runUntil(() -> server.backend().balance() >= before - bet + 2 * bet));

        // the player starts the free spins with the start button and closes their intro; they play
        // out uncharged, the outro shows what they won, and the base game comes back
        long afterTrigger = server.backend().balance();
        assertTrue("the reels stop on the start button", runUntil(() -> scene.view().reels().stream()
                .noneMatch(r -> ((ReelWidget) r).isSpinning()) && scene.view().startButton().isVisible(true)));
        scene.view().startButton().fireEvent(new ClickEvent(null, new Point2D()));
        assertTrue("the intro shows", runUntil(() -> scene.view().introFreeSpins().isVisible(true)));
        assertEquals("5", scene.view().introFreeSpinsNumber().getText());
        scene.view().introFreeSpins().fireEvent(new ClickEvent(null, new Point2D()));
        assertTrue("the free spins run", runUntil(() -> SlotGame.state().isFreeSpins()));
        assertTrue("they end with their outro", runUntil(() -> scene.view().outroFreeSpins().isVisible(true)));
        assertEquals("the free spins' win is the backend's", SlotGame.formatAmount(server.backend().balance() - afterTrigger),
                scene.view().outroFreeSpinsFeatureWin().getText());
        scene.view().outroFreeSpins().fireEvent(new ClickEvent(null, new Point2D()));
        assertTrue("the base game is back", runUntil(() -> SlotGame.state().getFreeSpinsMode() == null && scene.view().spinButton().isVisible(true)));
        assertEquals("the game's balance is the backend's", server.backend().balance(), SlotGame.user().getBalance().getAmount());
    }
}
