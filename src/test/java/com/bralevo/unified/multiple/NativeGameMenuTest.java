package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.fragment.app.DialogFragment;

import com.bralevo.game.activity.GameStage;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.gameadvisor.GameAdvisorActivity;
import com.bralevo.unified.view.SwipeActionView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** From a running native game (the blackjack tile), back and the game's own requests reach the lobby. */
@RunWith(RobolectricTestRunner.class)
public class NativeGameMenuTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, 0, 0);
    }

    @After
    public void stop() throws Exception {
        if (GameLaunchTest.hostRun != null) GameLaunchTest.hostRun.pause().stop().destroy();
        GameLaunchTest.hostRun = null;
        GameLaunchTest.dropNotices();
        server.stop();
        GameContext.unregister();
        AutotestApi.setStage(null);
        com.bralevo.game.canvas.G2D.use(null);
    }

    /** Back over the game goes through the game's fragment: it asks the player before the game closes. */
    @Test
    public void backOverTheNativeGameAsksBeforeClosingIt() throws Exception {
        MultipleGamesActivity host = blackjack();
        host.onBackPressed();
        DialogFragment ask = (DialogFragment) TestApp.await(() -> host.getSupportFragmentManager().findFragmentByTag("close_game"));
        assertFalse(host.isFinishing());
        TestApp.await(ask::getView).findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> host.isFinishing() ? Boolean.TRUE : null);
    }

    /** The table's lobby button: the game's request reaches the lobby, which closes the game. */
    @Test
    public void theGamesLobbyRequestClosesTheGame() throws Exception {
        MultipleGamesActivity host = blackjack();
        // what the table's lobby (cancel) button sends
        ((RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER)).sendGoToPageRequest("lobby");
        TestApp.await(() -> host.isFinishing() ? Boolean.TRUE : null);
    }

    /**
     * Back over a logged-in player's game with an advisor opens the advisor, which lists the similar games; the game
     * picked there replaces the running game.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void backOpensTheGameAdvisorAndItsPickedGameIsSwitchedTo() throws Exception {
        MultipleGamesActivity host = loggedInBlackjack();
        ShadowActivity.IntentForResult advisor = advisor(host);
        GameAdvisorActivity screen = Robolectric.buildActivity(GameAdvisorActivity.class, advisor.intent).setup().get();
        assertEquals(java.util.List.of("Web Roulette"), TestApp.await(() -> GameLaunchTest.shownGames(screen).isEmpty() ? null : GameLaunchTest.shownGames(screen)));
        assertNull("the advisor's tabs are set up", screen.getSupportFragmentManager().findFragmentByTag("gameAdviserError"));
        GameLaunchTest.png(screen, "game-advisor");
        GameLaunchTest.playForFun(screen, "Web Roulette", R.id.play_real_btn);
        shadowOf(host).receiveResult(advisor.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("h5roulette", nextGame(host).getGameId());
    }

    /**
     * Closing the advisor opened by back hands its result to the game (onGameAdvisorResult), which
     * asks the player through the exit dialog before the game closes; Yes closes it.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void closingTheGameAdvisorAsksThroughTheExitDialog() throws Exception {
        MultipleGamesActivity host = loggedInBlackjack();
        android.app.Dialog exit = exitDialogAfterTheAdvisor(host);
        assertFalse(host.isFinishing());
        TestApp.png(exit.getWindow().getDecorView(), new java.io.File("target", "advisor-exit-dialog.png"));
        TestApp.tap(exit.findViewById(R.id.positive_button));
        TestApp.await(() -> host.isFinishing() ? Boolean.TRUE : null);
    }

    private MultipleGamesActivity loggedInBlackjack() throws Exception {
        server.stop();
        server = StubServer.startOwnLoopback();
        return blackjack(GameLaunchTest.loggedIn(server), R.id.play_real_btn);
    }

    /** Back over the game opens its advisor; the advisor's close hands its result to the game: the exit dialog shows. */
    static android.app.Dialog exitDialogAfterTheAdvisor(MultipleGamesActivity host) throws Exception {
        ShadowActivity.IntentForResult advisor = advisor(host);
        GameAdvisorActivity screen = Robolectric.buildActivity(GameAdvisorActivity.class, advisor.intent).setup().get();
        TestApp.await(() -> screen.<android.view.View>findViewById(R.id.close_button)).performClick();
        assertTrue(screen.isFinishing());
        shadowOf(host).receiveResult(advisor.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return HtmlGameMessagesTest.exitDialog(host);
    }

    private static ShadowActivity.IntentForResult advisor(MultipleGamesActivity host) throws Exception {
        host.onBackPressed();
        ShadowActivity.IntentForResult advisor = TestApp.await(() -> shadowOf(host).getNextStartedActivityForResult());
        assertEquals(GameAdvisorActivity.class.getName(), advisor.intent.getComponent().getClassName());
        return advisor;
    }

    /** The quick game switch over the running game: swiping its "next" switches to the player's other recent game. */
    @Test
    public void swipingTheQuickSwitchOverTheNativeGameSwitchesToTheNextGame() throws Exception {
        com.bralevo.unified.MainActivity main = TestApp.startMain(server);
        // the player's last game before this one
        main.middleLayer.getGameLayer().getRecentlyPlayed().saveLastPlayedDate(
                MultipleGamesPlatform.getLobby().getLobbyGameInfo("stubslot"), new java.util.Date());
        TestApp.await(() -> main.middleLayer.getGameLayer().getRecentlyPlayed().getRecentlyPlayedList());
        MultipleGamesActivity host = blackjack(main, R.id.play_demo_btn);
        SwipeActionView next = TestApp.await(() -> {
            SwipeActionView v = host.findViewById(R.id.next_swipe_view);
            return v != null && v.isShown() ? v : null;
        });
        long now = android.os.SystemClock.uptimeMillis();
        next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
        next.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 0, 10, 0));
        next.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, 10, 0));
        assertEquals("stubslot", nextGame(host).getGameId());
    }

    /** A swipe of the quick switch past its half that the system cancels, not released, keeps the running game. */
    @Test
    public void aCancelledSwipeOfTheQuickSwitchKeepsTheNativeGame() throws Exception {
        com.bralevo.unified.MainActivity main = TestApp.startMain(server);
        main.middleLayer.getGameLayer().getRecentlyPlayed().saveLastPlayedDate(
                MultipleGamesPlatform.getLobby().getLobbyGameInfo("stubslot"), new java.util.Date());
        TestApp.await(() -> main.middleLayer.getGameLayer().getRecentlyPlayed().getRecentlyPlayedList());
        main.middleLayer.getSettings().setQuickGameSwitchingTooltipShown(true); // the player has seen its tip
        MultipleGamesActivity host = blackjack(main, R.id.play_demo_btn);
        SwipeActionView next = TestApp.await(() -> {
            SwipeActionView v = host.findViewById(R.id.next_swipe_view);
            return v != null && v.isShown() ? v : null;
        });
        long now = android.os.SystemClock.uptimeMillis();
        next.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 10, 0));
        next.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 0, 10, 0));
        next.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_CANCEL, 0, 10, 0));
        for (int i = 0; i < 40; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (ShadowActivity.IntentForResult started; (started = shadowOf(host).getNextStartedActivityForResult()) != null; ) {
            assertFalse("no game switched to", started.intent.hasExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS));
        }
        assertFalse(host.isFinishing());
        assertEquals(SwipeActionView.STATE_CLOSED, next.getState());
    }

    /** The game of the next game host the running one starts (the main looper's clock moving, for delayed work). */
    private static LaunchGameParams nextGame(MultipleGamesActivity host) throws Exception {
        Intent next = TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            return started != null && started.intent.hasExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS) ? started.intent : null;
        });
        return next.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS);
    }

    private MultipleGamesActivity blackjack() throws Exception {
        return blackjack(TestApp.startMain(server), R.id.play_demo_btn);
    }

    private MultipleGamesActivity blackjack(com.bralevo.unified.MainActivity main, int play) throws Exception {
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi");
        MultipleGamesActivity host = GameLaunchTest.play(main, "Blackjack", play);
        GameLaunchTest.run(() -> AutotestApi.getStage() instanceof GameStage && ((GameStage) AutotestApi.getStage()).current() != null
                && ((GameStage) AutotestApi.getStage()).current().getView() instanceof BjView ? Boolean.TRUE : null);
        return host;
    }
}
