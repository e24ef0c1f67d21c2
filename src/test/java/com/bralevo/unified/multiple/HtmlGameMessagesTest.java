package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.externalpage.ExternalPageActivity;
import com.bralevo.unified.html.game.GameMessageBridge;
import com.bralevo.unified.html.game.HtmlGameFragment;
import com.bralevo.unified.leaderboard.customview.LeaderBoardNotification;
import com.bralevo.unified.login.LoginActivity;
import com.bralevo.unified.submenu.SubmenuActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/**
 * From the app's start, Web Roulette (a UCIP game) talks to the lobby. Robolectric runs no page script, so the
 * tests post the messages its page posts (the stand-in's pages/html5_game.html) to the bridge the game screen gives it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNGs
public class HtmlGameMessagesTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, 0, 0);
    }

    @After
    public void stop() throws Exception {
        GameLaunchTest.closeHost();
        GameLaunchTest.dropNotices();
        server.stop();
    }

    /** The game's loading and ready messages drive the loading view; its error shows the game's error message. */
    @Test
    public void theGamesMessagesRunTheirReceivers() throws Exception {
        MultipleGamesActivity host = roulette(TestApp.startMain(server));
        HtmlGameFragment game = game(host);
        post(host, "ucip.loadingstatus.g2wLoadingStartNotification", "");
        TestApp.await(() -> game.isLoadingVisible() ? true : null);
        post(host, "ucip.loadingstatus.g2wLoadingProgressNotification", ",\"progress\":50");
        post(host, "ucip.loadingstatus.g2wGameReadyNotification", "");
        TestApp.await(() -> game.isLoadingVisible() ? null : true);

        post(host, "ucip.errors.g2wErrorNotification", ",\"error\":{\"type\":\"CONNECTION_ERROR\",\"description\":\"lost\"}");
        TextView error = TestApp.await(() -> host.findViewById(R.id.error_text).isShown() ? host.findViewById(R.id.error_text) : null);
        assertEquals(I18N.get("LOBBY_GAME_ERROR_GAME_UNAVAILABLE"), error.getText().toString());
        TestApp.png(host.getWindow().getDecorView(), new File("target", "html-game-error.png"));
        // a game that lost its connection can't answer: the lobby's close closes it without asking
        GameLaunchTest.html5MenuItems(host, null, "Lobby", "Log in").get("Lobby").performClick();
        TestApp.await(() -> host.isFinishing() ? true : null);
        assertFalse(shadowOf(web(host)).getLastEvaluatedJavascript().contains("CloseGameRequest"));
    }

    /** The lobby's close asks the UCIP game first and its answer closes it; the game's own close command closes it. */
    @Test
    public void theLobbysCloseAsksTheGameAndItsCloseCommandClosesIt() throws Exception {
        MainActivity main = TestApp.startMain(server);
        MultipleGamesActivity host = roulette(main);
        GameLaunchTest.html5MenuItems(host, null, "Lobby", "Log in").get("Lobby").performClick();
        TestApp.await(() -> shadowOf(web(host)).getLastEvaluatedJavascript().contains("ucip.closegame.w2gCloseGameRequest") ? true : null);
        assertFalse("the game answers first", host.isFinishing());
        post(host, "ucip.closegame.g2wCloseGameResponse", "");
        TestApp.await(() -> host.isFinishing() ? true : null);

        GameLaunchTest.closeHost();
        MultipleGamesActivity next = roulette(main);
        post(next, "ucip.basic.g2wCloseGameFrameCommand", "");
        TestApp.await(() -> next.isFinishing() ? true : null);
    }

    /** Back over the game shows the exit dialog (the presenter's); its Yes asks the UCIP game first, and its answer closes it. */
    @Test
    public void backShowsTheExitDialogWhoseYesAsksTheGame() throws Exception {
        MultipleGamesActivity host = roulette(TestApp.startMain(server));
        post(host, "ucip.loadingstatus.g2wGameReadyNotification", "");
        TestApp.await(() -> game(host).isLoadingVisible() ? null : true);
        host.onBackPressed();
        Dialog exit = exitDialog(host);
        assertFalse(host.isFinishing());
        TestApp.png(exit.getWindow().getDecorView(), new File("target", "html-game-exit-dialog.png"));
        TextView yes = exit.findViewById(R.id.positive_button);
        assertEquals(I18N.get("LOBBY_POPUP_YES"), yes.getText().toString());
        TestApp.tap(yes);
        TestApp.await(() -> shadowOf(web(host)).getLastEvaluatedJavascript().contains("ucip.closegame.w2gCloseGameRequest") ? true : null);
        assertFalse("the game answers first", host.isFinishing());
        post(host, "ucip.closegame.g2wCloseGameResponse", "");
        TestApp.await(() -> host.isFinishing() ? true : null);
    }

    /** The exit dialog's "don't show again" ticked (and No), the next Back closes the game without asking. */
    @Test
    public void theExitDialogsDontShowAgainLetsTheNextBackCloseWithoutAsking() throws Exception {
        MultipleGamesActivity host = roulette(TestApp.startMain(server));
        post(host, "ucip.loadingstatus.g2wGameReadyNotification", "");
        TestApp.await(() -> game(host).isLoadingVisible() ? null : true);
        host.onBackPressed();
        Dialog exit = exitDialog(host);
        android.widget.CheckBox dontShow = exit.findViewById(R.id.checkbox);
        assertEquals(I18N.get("LOBBY_CLOSE_GAME_DONT_SHOW_AGAIN"), dontShow.getText().toString());
        com.bralevo.unified.ScreenChecks.assertApart(exit.findViewById(R.id.message_textview), dontShow,
                exit.findViewById(R.id.positive_button), exit.findViewById(R.id.negative_button));
        com.bralevo.unified.ScreenChecks.tap(dontShow);
        assertTrue(dontShow.isChecked());
        dontShow.jumpDrawablesToCurrentState(); // the tick's animation at its end (Robolectric runs no drawable animation)
        TestApp.png(exit.getWindow().getDecorView(), new File("target", "exit-dialog-dont-show-again.png"));
        TestApp.tap(exit.findViewById(R.id.negative_button)); // No: the game goes on
        TestApp.await(() -> exit.isShowing() ? null : true);
        assertFalse(host.isFinishing());

        host.onBackPressed(); // no dialog: the lobby's close, which asks the UCIP game first
        TestApp.await(() -> shadowOf(web(host)).getLastEvaluatedJavascript().contains("ucip.closegame.w2gCloseGameRequest") ? true : null);
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("close_game") == null);
        post(host, "ucip.closegame.g2wCloseGameResponse", "");
        TestApp.await(() -> host.isFinishing() ? true : null);
    }

    /** Play for real opens the login; once the player logged in there, the game reloads in real mode. */
    @Test
    public void playForRealOpensTheLoginAndReloadsTheGameInRealMode() throws Exception {
        server.stop();
        server = StubServer.startOwnLoopback(); // the login scripts, where the app's Pas calls them
        MainActivity main = TestApp.startMain(server);
        MultipleGamesActivity host = roulette(main);
        post(host, "ucip.loadingstatus.g2wGameReadyNotification", "");
        TestApp.await(() -> game(host).isLoadingVisible() ? null : true);
        post(host, "ucip.switchmode.g2wPlayForRealCommand", "");
        ShadowActivity.IntentForResult login = TestApp.await(() -> { // the ones started before it go by
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            return started == null || started.intent.getComponent().getClassName().equals(LoginActivity.class.getName()) ? started : null;
        });
        main.middleLayer.getUserService().login(server.backend().userName, server.backend().password, java.util.Collections.emptyMap());
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
        shadowOf(host).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        TestApp.await(() -> host.getModel().isRealMode() && game(host).isLoadingVisible() ? true : null); // loading again
    }

    /**
     * Logged in, Web Roulette ready: the notice of the running leaderboard the player joined slides in
     * whole beside its widget, the leaderboard's name over words without a placeholder, and out of sight after its 5 s.
     */
    @Test
    public void theJoinedLeaderboardsNoticeReadsWithoutAPlaceholder() throws Exception {
        server.stop();
        server = StubServer.startOwnLoopback(); // the login scripts, where the app's Pas calls them
        MainActivity main = GameLaunchTest.loggedIn(server);
        TestApp.await(() -> main.middleLayer.getLeaderboardHelper().getLeaderboardsByGameId("h5roulette"));
        MultipleGamesActivity host = roulette(main, R.id.play_real_btn);
        ShadowChoreographer.setPaused(true); // the notice's animations take their time as the clock moves
        post(host, "ucip.loadingstatus.g2wGameReadyNotification", "");
        LeaderBoardNotification notice = TestApp.await(() -> TestApp.views(host, LeaderBoardNotification.class).stream()
                .filter(n -> n.notificationContainer.isShown()).findFirst().orElse(null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // slid in (1.5 s), its 5 s not over
        TestApp.png(host.getWindow().getDecorView(), new File("target/texts", "leaderboard-notice.png"));
        assertEquals("Stub Sprint", notice.notificationTitle.getText().toString());
        String words = notice.notificationMessage.getText().toString();
        assertFalse(words, words.isEmpty() || words.contains("{"));
        Rect seen = new Rect();
        assertTrue(notice.notificationContainer.getGlobalVisibleRect(seen));
        assertEquals("the notice whole on the screen", notice.notificationContainer.getWidth(), seen.width());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // its 5 s over: it slides out of sight
        TestApp.png(host.getWindow().getDecorView(), new File("target/texts", "leaderboard-notice-gone.png"));
        assertFalse("the notice out of sight", notice.notificationContainer.getGlobalVisibleRect(seen));
    }

    /** The game's open-page command for the deposit opens the deposit page; its switch-game command starts the other game. */
    @Test
    public void theGamesDepositAndSwitchCommandsOpenWhatTheyName() throws Exception {
        MultipleGamesActivity host = roulette(TestApp.startMain(server));
        post(host, "ucip.openpage.g2wOpenPageCommand", ",\"pageID\":\"deposit\",\"url\":\"\"");
        Intent page = TestApp.await(() -> next(host, ExternalPageActivity.class));
        assertEquals("deposit", page.getStringExtra("com.bralevo.unified.url")); // the page's URL id, which the page opens
        TestApp.pngSettled(Robolectric.buildActivity(ExternalPageActivity.class, page).setup().get().getWindow().getDecorView(),
                new File("target", "html-game-deposit.png"));

        post(host, "ucip.switchgame.g2wSwitchGameCommand", ",\"gameCode\":\"bj_mh5\"");
        Intent switched = TestApp.await(() -> next(host, MultipleGamesActivity.class));
        assertEquals("bj_mh5", ((LaunchGameParams) switched.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS)).getGameId());
    }

    /** The game's suite-page command opens the submenu screen of the menu row it names, listing that row's two rows. */
    @Test
    public void theGamesSuitePageCommandOpensTheSubmenuWithItsRows() throws Exception {
        MultipleGamesActivity host = roulette(TestApp.startMain(server));
        post(host, "ucip.native.opensuite.g2wOpenSuiteCommand", ",\"suiteId\":\"menu_item:casino_suite\",\"subpage\":\"\"");
        Intent suite = TestApp.await(() -> next(host, SubmenuActivity.class));
        SubmenuActivity screen = Robolectric.buildActivity(SubmenuActivity.class, suite).setup().get();
        List<String> rows = TestApp.await(() -> texts(screen, R.id.settings_item_text));
        assertEquals(List.of(I18N.get("LOBBY_MENU_DEPOSIT"), I18N.get("LOBBY_MENU_HELP")), rows);
        assertTrue(TestApp.views(screen, TextView.class).stream().anyMatch(v -> v.isShown() && v.getText().toString().equals(I18N.get("LOBBY_MENU_CASINO"))));
        TestApp.pngSettled(screen.getWindow().getDecorView(), new File("target", "game-suite-page.png"));
    }

    /**
     * The page's initialization request names its features; the lobby's answer lists those its UCIP
     * interface (the content config's game_integration_interfaces) supports, the sound with its state.
     */
    @Test
    public void theInitializationResponseListsTheSupportedFeatures() throws Exception {
        MultipleGamesActivity host = GameLaunchTest.play(TestApp.startMain(server), "Web Roulette");
        post(host, "ucip.basic.g2wInitializationRequest", ",\"version\":\"1.0\",\"features\":[\"sound\",\"autoplay\",\"fullscreen\"]");
        String answer = TestApp.await(() -> {
            String js = String.valueOf(shadowOf(web(host)).getLastEvaluatedJavascript());
            return js.contains("ucip.basic.w2gInitializationResponse") ? js : null;
        });
        assertTrue(answer, answer.contains("[\"sound\",{") && answer.contains("\"autoplay\""));
        assertFalse("a feature the lobby does not support: " + answer, answer.contains("fullscreen"));
    }

    /** Web Roulette, played for fun from its tile (or its given play button); its page's initialization request has had the lobby's answer. */
    static MultipleGamesActivity roulette(MainActivity main, int... button) throws Exception {
        MultipleGamesActivity host = GameLaunchTest.play(main, "Web Roulette", button.length > 0 ? button[0] : R.id.play_demo_btn);
        post(host, "ucip.basic.g2wInitializationRequest", ",\"version\":\"1.0\",\"features\":[\"sound\"]");
        TestApp.await(() -> String.valueOf(shadowOf(web(host)).getLastEvaluatedJavascript()).contains("ucip.basic.w2gInitializationResponse") ? true : null);
        return host;
    }

    /** The game's exit dialog (Back's, the presenter's), once it shows. */
    static Dialog exitDialog(MultipleGamesActivity host) throws Exception {
        return TestApp.await(() -> {
            DialogFragment f = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("close_game");
            return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog() : null;
        });
    }

    /** What the page's script does: posts a UCIP message of the type (with the given further fields) to the bridge. */
    static void post(MultipleGamesActivity host, String type, String fields) {
        ((GameMessageBridge) shadowOf(web(host)).getJavascriptInterface(GameMessageBridge.NAME)).postMessage("{\"_type\":\"" + type + "\"" + fields + "}");
    }

    private static HtmlGameFragment game(MultipleGamesActivity host) {
        return (HtmlGameFragment) host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME);
    }

    private static WebView web(MultipleGamesActivity host) {
        return (WebView) ((ViewGroup) host.findViewById(R.id.web_view_container)).getChildAt(0);
    }

    /** The next activity of the class the host started (those started before it go by), or null. */
    static Intent next(Activity host, Class<?> type) {
        for (Intent started; (started = shadowOf(host).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) return started;
        }
        return null;
    }

    /** The shown texts of the views with the id, in layout order. */
    private static List<String> texts(Activity screen, int id) {
        return TestApp.views(screen, TextView.class).stream().filter(v -> v.getId() == id && v.isShown())
                .map(v -> v.getText().toString()).collect(Collectors.toList());
    }
}
