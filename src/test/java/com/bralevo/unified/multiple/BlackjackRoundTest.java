package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevo.game.activity.GameStage;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.ngm.game.bj.core.net.ServerBetLimits;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.table.TableEngine;
import com.bralevo.ngm.game.common.table.ui.BetArea;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.utils.game.UserContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Issue 14 jobs 1-4: a logged-in player's blackjack table, opened from its tile for real money, against the stand-in gateway. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlackjackRoundTest {
    private StubServer server;

    @After
    public void stop() throws Exception {
        GameLaunchTest.closeHost();
        GameLaunchTest.dropNotices();
        server.stop();
        GameContext.unregister();
        AutotestApi.setStage(null);
        com.bralevo.game.canvas.G2D.use(null); // the next game paints through a new brush
        System.clearProperty("stub.seed");
    }

    /** Job 1: the table logs in with its limits; a round left dealt when the player closed the table is laid out again on reopening it. */
    @Test
    public void theTableLogsInWithItsLimitsAndRestoresABrokenRound() throws Exception {
        System.setProperty("stub.seed", "17"); // the player's king and ten against the dealer's eight
        MainActivity main = loggedIn();
        openTable(main);
        ServerBetLimits limits = GameContext.get("limits");
        assertEquals(100L, limits.getCurrentLimits().getMinBet().longValue());
        assertEquals(50000L, limits.getCurrentLimits().getMaxBet().longValue());
        screenshot("bj-1-logged-in");
        tap(bet());
        assertTrue(runUntil(() -> bet().getValue() == 100));
        press(view().dealButton());
        assertTrue("dealt", runUntil(() -> view().standButton().isVisible(true) && view().standButton().isEnabled()));

        GameLaunchTest.closeHost(); // the player leaves mid-round
        openTable(main);
        assertTrue("the bet is back", runUntil(() -> { // the game's notices (the broken round's too): the player presses OK
            android.app.Dialog notice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (notice != null && notice.isShowing()) notice.findViewById(com.bralevo.nativeclient.R.id.positive_ok_btn).performClick();
            return bet().getValue() == 100;
        }));
        screenshot("bj-1-restored");
        press(view().standButton()); // 20 stands
        assertTrue("the round ends", runUntil(() -> view().rebetButton().isVisible(true)));
        assertEquals(server.backend().balance(), ((UserContext) GameContext.get("userContext")).getBalance().getAmount());
        lobbyShows(main, server.backend().balance());
    }

    /** Job 2: a chip, clear, the chip again, double bet up to the table's max; a bet over the limit is refused. */
    @Test
    public void aBetIsPlacedClearedDoubledAndRefusedOverTheLimit() throws Exception {
        openTable(loggedIn());
        BetArea bet = bet();
        tap(bet);
        assertTrue("the chip lies on the bet area", runUntil(() -> bet.getValue() == 100));
        screenshot("bj-2-bet");
        press(view().clearButton());
        assertTrue("clear takes the chips back", runUntil(() -> bet.getValue() == 0));
        tap(bet);
        assertTrue(runUntil(() -> bet.getValue() == 100));
        while (bet.getValue() * 2 <= 50000) {
            int before = bet.getValue();
            press(view().doubleBetsButton());
            assertTrue("double bet doubles it", runUntil(() -> bet.getValue() == 2 * before));
        }
        screenshot("bj-2-doubled");
        int top = bet.getValue();
        press(view().doubleBetsButton());
        runUntil(() -> false);
        assertEquals("a bet over the limit is refused", top, bet.getValue());
    }

    /** Jobs 3 and 4: insurance, split, hit, stand, double, each answered by the backend; the win is paid and the lobby's balance follows. */
    @Test
    public void aRoundIsPlayedAndTheWinPaidIntoTheLobbysBalance() throws Exception {
        System.setProperty("stub.seed", "312881"); // two eights against the dealer's ace, then twos
        MainActivity main = loggedIn();
        openTable(main);
        tap(bet());
        assertTrue(runUntil(() -> bet().getValue() == 100));
        press(view().dealButton());
        press(view().yesButton()); // insurance against the ace
        screenshot("bj-3-insured");
        press(view().splitButton());
        press(view().hitButton()); // 8+2, then a two
        press(view().standButton());
        press(view().doubleButton()); // the other 8+2
        screenshot("bj-3-doubled");
        press(view().rebetButton()); // the round is over: the table takes bets again
        assertTrue("rebet places the last bet", runUntil(() -> bet().getValue() == 100));
        screenshot("bj-3-finished");
        // Stakes 100 + 50 insurance + 100 split + 100 double; the dealer busts and both hands win 200 + 400.
        assertEquals("the win is paid into the balance", 100_250L, server.backend().balance());
        assertEquals(100_250L, ((UserContext) GameContext.get("userContext")).getBalance().getAmount());
        lobbyShows(main, 100_250L);
    }

    /** The lobby's header shows the balance. */
    private void lobbyShows(MainActivity main, long cents) throws Exception {
        String shown = main.middleLayer.getUserService().getBalanceManager().formatMoney(cents, server.backend().currency);
        TestApp.await(() -> shown.equals(main.middleLayer.getUserService().getUserState().getFormattedButtonBalance(null)) ? true : null);
    }

    private MainActivity loggedIn() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = GameLaunchTest.loggedIn(server);
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi"); // a tablet: the table's art is made for 1280x800
        return main;
    }

    /** Blackjack's tile, play for real money: the table in the game host, playing with the limits it logged in with. */
    private static void openTable(MainActivity main) throws Exception {
        GameLaunchTest.play(main, "Blackjack", R.id.play_real_btn);
        assertTrue("the table plays for real money", runUntil(() -> view() != null && bet().getLimits() != null
                && bet().getLimits().getMax() == 50000));
    }

    private static BjView view() {
        GameStage stage = (GameStage) AutotestApi.getStage();
        return stage == null || stage.current() == null ? null : (BjView) stage.current().getView();
    }

    private static BetArea bet() {
        return ((TableEngine) GameContext.get(CommonConsts.Key.ENGINE)).getBets().get(0);
    }

    /** Runs the main looper (game loop and network answers), its clock moving, until the condition holds (20 s at most). */
    private static boolean runUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            try {
                if (condition.call()) return true;
            } catch (RuntimeException notYet) { // the table is still being built
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return false;
    }

    /** A tap on the bet area, through PlayN's touch input as the device delivers it. */
    private static void tap(BetArea bet) throws Exception {
        pythagoras.f.IRectangle r = bet.getView().getArea().absoluteRectangle();
        playn.core.TouchImpl touch = (playn.core.TouchImpl) playn.core.PlayN.touch();
        for (boolean start : new boolean[] {true, false}) {
            playn.core.Touch.Event.Impl[] at = {new playn.core.Touch.Event.Impl(new playn.core.Events.Flags.Impl(),
                    playn.core.PlayN.currentTime(), r.x() + r.width() / 2, r.y() + r.height() / 2, 1)};
            if (start) touch.onTouchStart(at); else touch.onTouchEnd(at);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Presses a button of the table once the game shows and enables it: the press and release the event manager hands it. */
    private static void press(ButtonWidget button) throws Exception {
        assertTrue("the button is shown", runUntil(() -> button.isVisible(true) && button.isEnabled()));
        pythagoras.f.IRectangle r = button.absoluteRectangle();
        com.bralevo.game.events.manager.InteractionEvent at = new com.bralevo.game.events.manager.InteractionEvent(
                r.x() + r.width() / 2, r.y() + r.height() / 2, playn.core.PlayN.currentTime());
        button.onInteractionStart(at);
        button.onInteractionEnd(at);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Writes a PNG of the game's screen into target/ (a record of the step; the slot test's too). */
    static void screenshot(String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame of the latest state
        playn.android.AndroidGraphics graphics = (playn.android.AndroidGraphics) playn.core.PlayN.graphics();
        assertTrue("the game is painted", runUntil(() -> graphics.screenImage() != null));
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            graphics.screenImage().bitmap().compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
