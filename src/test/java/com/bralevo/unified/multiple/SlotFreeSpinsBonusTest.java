package com.bralevo.unified.multiple;

import static com.bralevo.unified.multiple.BlackjackRoundTest.screenshot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.gameplatform.nativeui.GameUiFragment;
import com.bralevo.nativeclient.event.freespinbonus.FreeSpinsBonusUpdateEvent;
import com.bralevo.ngm.games.common.slot.model.state.FSBonusMode;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.widgets.BottomPanel;
import com.bralevo.ngm.games.common.slot.ui.widgets.FSBControls;
import com.bralevo.ngm.games.common.slot.ui.widgets.reels.ReelWidget;
import com.bralevo.ngm.games.common.sparta.stage.SpartaMainScene;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * The free-spins bonus: a logged-in player whom the casino awarded a bonus opens the slot from its tile
 * for real money; the lobby's game menu offers the bonus and its item starts it in the game; its spins play at the bonus's
 * coin size without charging the balance, and the game returns to the base game with the player's bet and the bonus's win paid.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the game paints on real bitmaps: each step's PNG in target/
public class SlotFreeSpinsBonusTest {
    private StubServer server;

    @After
    public void stop() throws Exception {
        GameLaunchTest.closeHost();
        GameLaunchTest.dropNotices();
        server.stop();
        com.bralevo.game.context.GameContext.unregister();
        AutotestApi.setStage(null);
        System.clearProperty("stub.freeSpinsBonus");
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theLobbysBonusPlaysAtItsCoinSizeUnchargedAndReturnsToTheBaseGame() throws Exception {
        System.setProperty("stub.freeSpinsBonus", "3");
        server = StubServer.startOwnLoopback();
        MainActivity main = GameLaunchTest.loggedIn(server);
        MultipleGamesActivity host = GameLaunchTest.play(main, "Stub Slot", R.id.play_real_btn);
        SpartaMainScene<?> scene = GameLaunchTest.run(() -> Stage.getCurrentScene() instanceof SpartaMainScene ? (SpartaMainScene<?>) Stage.getCurrentScene() : null);
        long playersBet = SlotGame.engine().getBet().getTotalBet();
        long before = server.backend().balance(), gameBefore = SlotGame.user().getBalance().getAmount();
        screenshot("fsb-1-game");

        // the casino's award (pushed at login, held on the lobby's bus) reaches the host's bonus controller once the game
        // tells it has the bonus, and the lobby's UI over the game: the player opens its game menu and takes the offer
        GameUiFragment ui = (GameUiFragment) GameLaunchTest.hostedGame(host).getChildFragmentManager().findFragmentByTag("GameUiFragment");
        assertTrue("the award reaches the game's menu", SlotRoundTest.runUntil(() -> ui.getFreeSpinsCount() == 3));
        TextView offer = GameLaunchTest.menuItem(host, "GAMEUI_MENU_FREE_SPINS");
        assertTrue(offer.getText().toString(), offer.getText().toString().endsWith("(3)"));
        offer.performClick();
        assertTrue("the bonus starts at its coin size and lines", SlotRoundTest.runUntil(() -> SlotGame.state().isFSBonus()
                && SlotGame.engine().getBet().getTotalBet() == 10 * 5 && scene.view().fsbControls().isVisible(true) && scene.view().fsbControls().getOpacity() == 1));
        screenshot("fsb-2-started");
        FSBControls controls = scene.view().fsbControls();
        Labeled spinsLeft = (Labeled) scene.view().bottomPanel().get(BottomPanel.Element.FSB_SPINS_LEFT);
        Labeled win = (Labeled) scene.view().bottomPanel().get(BottomPanel.Element.FSB_WIN_VALUE);
        assertEquals("the bar shows the bonus's spins", "3", spinsLeft.getText());
        assertEquals("and so do its controls", "3", ((Labeled) controls.get(FSBControls.Control.COUNTER)).getText());
        assertEquals("the message line tells the bonus", "fsb", scene.view().messages().getState());
        SlotRoundTest.assertShown(controls.get(FSBControls.Control.COUNTER), controls.get(FSBControls.Control.CANCEL), controls.get(FSBControls.Control.INFO),
                spinsLeft, win, scene.view().spinButton(), scene.view().messages());
        SlotRoundTest.click(controls.get(FSBControls.Control.INFO));
        assertTrue("the bonus's info opens", SlotRoundTest.runUntil(() -> scene.view().fsbInfoPopup().isVisible(true)));
        screenshot("fsb-2-info");
        SlotRoundTest.assertShown(scene.view().fsbInfoPopup(), scene.view().fsbInfoClose());
        SlotRoundTest.click(scene.view().fsbInfoClose());
        assertTrue("and closes", SlotRoundTest.runUntil(() -> !scene.view().fsbInfoPopup().isVisible(true)));
        FSBonusMode bonus = SlotGame.state().getFSBonusMode();
        SlotGame.roundProcessor().addCheat(Arrays.asList(28, 31, 0, 1, 4)); // the test server's cheat: the first spin shows sevens on every row
        for (int i = 0; i < 2; i++) SlotGame.roundProcessor().addCheat(Arrays.asList(0, 13, 12, 12, 0)); // then no scatter (and no win) shows
        for (int spin = 3; spin > 0; spin--) {
            assertTrue("the spin button is ready", SlotRoundTest.runUntil(() -> scene.view().reels().stream().noneMatch(r -> ((ReelWidget) r).isSpinning())
                    && SlotGame.state().isFSBonus() && scene.view().spinButton().isVisible(true) && !scene.view().spinButton().isDisabled()));
            int left = spin;
            long won = bonus.getFeatureWin(); // the first spin's sevens win: the bar shows it from the next spin on
            SlotRoundTest.click(scene.view().spinButton());
            assertTrue("the spin is played; the bar counts it down and shows the bonus's win", SlotRoundTest.runUntil(() -> server.backend().freeSpinsBonus == left - 1
                    && String.valueOf(left - 1).equals(spinsLeft.getText()) && SlotGame.formatAmount(won).equals(win.getText())));
            screenshot("fsb-3-spin" + left);
        }
        assertTrue("the base game is back", SlotRoundTest.runUntil(() -> !SlotGame.state().isFSBonus() && SlotGame.engine().getBet().getTotalBet() == playersBet
                && !controls.isVisible(true) && "regular".equals(scene.view().bottomPanel().getState()) && scene.view().spinButton().isVisible(true) && scene.view().buttonsContainer().getOpacity() == 1));
        screenshot("fsb-4-base-game");
        assertTrue("the lobby's award is used up", SlotRoundTest.runUntil(() -> EventBus.getDefault().getStickyEvent(FreeSpinsBonusUpdateEvent.class).getFreeSpinsCount() == 0));
        assertTrue("the bonus won", bonus.getFeatureWin() > 0);
        assertEquals("the spins cost nothing; their win is paid", before + bonus.getFeatureWin(), server.backend().balance());
        assertEquals("the game pays it into its balance", gameBefore + bonus.getFeatureWin(), SlotGame.user().getBalance().getAmount());
    }
}
