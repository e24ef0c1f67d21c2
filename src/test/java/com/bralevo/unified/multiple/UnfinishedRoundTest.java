package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.gameplatform.NativeGameFragment;
import com.bralevo.middle.userservice.UserService;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.html.game.HtmlGameFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * A blackjack round left unfinished (dealt, then the table closed) and the unfinished-round
 * dialog, before a game opens in the host and after a login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNGs
public class UnfinishedRoundTest {
    private StubServer server;

    @After
    public void stop() throws Exception {
        System.clearProperty("stub.seed");
        GameLaunchTest.closeHost();
        GameLaunchTest.dropNotices();
        server.stop();
        GameContext.unregister();
        AutotestApi.setStage(null);
        com.bralevo.game.canvas.G2D.use(null); // the next game paints through a new brush
    }

    /**
     * Web Roulette for real with the round unfinished: the host asks first, its loading view on; Later opens
     * Web Roulette. Asked again, Resume opens the table, which lays the round out again.
     */
    @Test
    public void laterOpensTheAskedGameAndResumeTheUnfinishedOne() throws Exception {
        MainActivity main = roundLeftUnfinished(server = StubServer.startOwnLoopback());
        MultipleGamesActivity host = launch(main, "Web Roulette");
        Dialog asked = unfinishedRoundDialog();
        assertTrue("loading meanwhile", hostLoading(host).isShown());
        Button later = asked.findViewById(R.id.negativeButton), resume = asked.findViewById(R.id.positiveButton);
        assertEquals(I18N.get("LOBBY_BUTTON_LATER"), later.getText().toString());
        TestApp.png(asked.getWindow().getDecorView(), new File("target", "unfinished-round-in-host.png"));
        ScreenChecks.assertApart(later, resume);
        ScreenChecks.tap(later);
        TestApp.await(() -> host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME) instanceof HtmlGameFragment ? true : null);
        assertTrue("no loading left", !hostLoading(host).isShown());

        GameLaunchTest.closeHost();
        MultipleGamesActivity again = launch(main, "Web Roulette");
        ScreenChecks.tap(unfinishedRoundDialog().findViewById(R.id.positiveButton)); // Resume
        TestApp.await(() -> again.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME) instanceof NativeGameFragment ? true : null);
        assertTrue("no loading left", !hostLoading(again).isShown());
        tableRestoresTheRound();
        BlackjackRoundTest.screenshot("unfinished-round-resumed-in-host");
    }

    /**
     * The player, asked by the host, plays Web Roulette later; the round's connection drops; after the player's
     * next login Resume on the unfinished-round popup starts the table (the login asks the server afresh).
     */
    @Test
    public void resumeAfterALoginStartsTheUnfinishedGame() throws Exception {
        MainActivity main = roundLeftUnfinished(server = StubServer.startOwnLoopback());
        MultipleGamesActivity host = launch(main, "Web Roulette");
        ScreenChecks.tap(unfinishedRoundDialog().findViewById(R.id.negativeButton)); // Later
        TestApp.await(() -> host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME) instanceof HtmlGameFragment ? true : null);
        GameLaunchTest.closeHost();
        UserService users = main.middleLayer.getUserService();
        server.dropConnections(); // the stand-in keeps the round for the next login
        TestApp.await(() -> server.backend().hasBrokenRound() && main.middleLayer.getNetwork().isConnected()
                && users.getUserState().isLoggedIn() ? true : null);
        users.forceLogout();
        TestApp.await(() -> users.getUserState().isLoggedIn() ? null : true);
        TestApp.loginOnScreen(main, server);
        Dialog asked = unfinishedRoundDialog();
        TestApp.png(asked.getWindow().getDecorView(), new File("target", "unfinished-round-after-login.png"));
        ScreenChecks.tap(asked.findViewById(R.id.positiveButton)); // Resume
        Intent launch = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        assertEquals(MultipleGamesActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("bj_mh5", ((LaunchGameParams) launch.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS)).getGameId());
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null); // the login screen closed
        GameLaunchTest.hostRun = Robolectric.buildActivity(MultipleGamesActivity.class, launch).setup();
        tableRestoresTheRound();
    }

    /** A logged-in player's blackjack round, dealt, then the table closed: the round stays unfinished. */
    static MainActivity roundLeftUnfinished(StubServer server) throws Exception {
        // the player's king and ten against the dealer's eight: a hand to play on (a shuffled shoe deals one in eight
        // a blackjack, which ends the round at once, or the dealer's ace, which asks for insurance first); the caller
        // clears stub.seed
        System.setProperty("stub.seed", "17");
        MainActivity main = GameLaunchTest.loggedIn(server);
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi"); // a tablet: the table's art is made for 1280x800
        BlackjackRoundTest.openTable(main);
        BlackjackRoundTest.tap(BlackjackRoundTest.bet().getView().getArea());
        assertTrue(BlackjackRoundTest.runUntil(() -> BlackjackRoundTest.bet().getValue() == 100));
        BlackjackRoundTest.press(BlackjackRoundTest.view().dealButton());
        assertTrue("dealt", BlackjackRoundTest.runUntil(() -> BlackjackRoundTest.view().standButton().isVisible(true)));
        GameLaunchTest.closeHost();
        return main;
    }

    /** The game's tile, play for real: the host it starts (before any game opens in it). */
    private static MultipleGamesActivity launch(MainActivity main, String name) throws Exception {
        GameLaunchTest.playForFun(main, name, R.id.play_real_btn);
        Intent launch = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        GameLaunchTest.hostRun = Robolectric.buildActivity(MultipleGamesActivity.class, launch).setup();
        return GameLaunchTest.hostRun.get();
    }

    /** The host's own loading view. */
    private static View hostLoading(MultipleGamesActivity host) {
        return host.findViewById(R.id.host_loading_view);
    }

    /** The unfinished-round dialog, shown. */
    private static Dialog unfinishedRoundDialog() throws Exception {
        Dialog shown = TestApp.await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.gamesListView) != null).findFirst().orElse(null));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // laid out, its game's icon loaded
        return shown;
    }

    /** The table lays the round out again: its bet is back (the game's notices, the restored round's too, are OK'd). */
    private static void tableRestoresTheRound() throws Exception {
        assertTrue("the bet is back", BlackjackRoundTest.runUntil(() -> {
            Dialog notice = ShadowDialog.getLatestDialog();
            View ok = notice == null || !notice.isShowing() ? null : notice.findViewById(com.bralevo.nativeclient.R.id.positive_ok_btn);
            if (ok != null) ok.performClick();
            return BlackjackRoundTest.bet().getValue() == 100;
        }));
    }
}
