package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bralevo.game.activity.GameStage;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.gameplatform.NativeGameFragment;
import com.bralevo.ngm.games.common.sparta.stage.SpartaMainScene;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.gameplatform.regulations.AbstractRegulation;
import com.bralevo.nativeclient.context.LobbyContext;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.gamedetails.GameDetailsActivity;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.html.game.HtmlGameFragment;
import com.bralevo.unified.ingamelobby.InGameLobbyActivity;
import com.bralevo.unified.html_game_menu.HtmlMenuDialog;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.newgamemenu.GameMenuDialog;
import com.bralevo.unified.view.BaseGameItemView;
import com.bralevo.unified.view.SwipeActionView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** From the app's start, a game tile's details and play, as a player taps them, and the in-game lobby. */
@RunWith(RobolectricTestRunner.class)
public class GameLaunchTest {
    private StubServer server;
    private boolean tableRan;
    public static ActivityController<MultipleGamesActivity> hostRun;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, 0, 0);
    }

    @After
    public void stop() throws Exception {
        // the game host ends with the test, and the game with it
        closeHost();
        dropNotices();
        server.stop();
        com.bralevo.game.context.GameContext.unregister();
        AutotestApi.setStage(null);
        // the next core-1 game paints through a new brush (the surface belongs to this test's platform)
        if (tableRan) com.bralevo.game.canvas.G2D.use(null);
        System.clearProperty("stub.seed");
        ((com.bralevo.unified.LobbyApplication) RuntimeEnvironment.getApplication()).getMiddleLayer().getSettings().setServerTimeEnabled(false);
        System.clearProperty("stub.regulation");
    }

    /** The lobby's game menu over the native game, opened by its menu button: its item showing the text of the key. */
    static TextView menuItem(MultipleGamesActivity host, String textKey) throws Exception {
        NativeGameFragment game = hostedGame(host);
        View button = ((ViewGroup) game.getChildFragmentManager().findFragmentByTag("GameUiFragment").getView()).getChildAt(0);
        assertTrue(button.isShown());
        button.performClick();
        DialogFragment menu = (DialogFragment) TestApp.await(() -> game.getChildFragmentManager().findFragmentByTag(GameMenuDialog.TAG));
        return TestApp.await(() -> menu.getView() == null ? null : TestApp.views(menu.getView(), TextView.class).stream()
                .filter(v -> v.isShown() && v.getText().toString().startsWith(I18N.get(textKey))).findFirst().orElse(null));
    }

    static NativeGameFragment hostedGame(MultipleGamesActivity host) {
        return (NativeGameFragment) host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME);
    }

    /** Ends the game host; the lobby's work that follows (its services subscribe again) is done before the test ends. */
    public static void closeHost() throws Exception {
        if (hostRun != null) hostRun.pause().stop().destroy();
        hostRun = null;
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60)); // the lobby takes a new game half a second after the last
        }
    }

    /** The lobby's queue of notices is static: the closed game's notices left in it would show over the next test's game. */
    public static void dropNotices() throws Exception {
        java.lang.reflect.Field queue = com.bralevo.nativeclient.widget.AbstractBoxWidget.class.getDeclaredField("widgets");
        queue.setAccessible(true);
        ((java.util.List<?>) queue.get(null)).clear();
    }

    /**
     * The HTML5 game's menu lists a logged-out player's items; its Log in opens the login screen.
     * The player logs in there, the game reloads for real money and its menu lists the logged-in items.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void playOnAnHtml5TileOpensItInItsWebHostWithItsMenu() throws Exception {
        server.stop();
        server = StubServer.startOwnLoopback(); // the login scripts where the app's Pas calls them
        MultipleGamesActivity host = playHtml5Game(TestApp.startMain(server));
        String url = shadowOf(htmlGameLoaded(host)).getLastLoadedUrl();
        // the URL type the configs give the technology, as the backend answers it
        assertTrue(url, url.startsWith("http://" + server.ports().pasHost + "/pages/html5_game?"));
        // each game wrapper carries the environment (casino) name of the configs loaded
        for (com.bralevo.game.GameWrapper wrapper : com.bralevo.game.GameWrapperFactory.INSTANCE.getALL()) {
            assertTrue(wrapper.getGameType() + ": " + wrapper.getEnvName(), wrapper.getEnvName().startsWith("stubcasino"));
        }

        java.util.Map<String, View> items = html5MenuItems(host, "html5-menu", "Lobby", "Log in");
        items.get("Log in").performClick();
        Intent login = TestApp.await(() -> shadowOf(host).getNextStartedActivityForResult()).intent;
        assertEquals(com.bralevo.unified.login.LoginActivity.class.getName(), login.getComponent().getClassName());

        Activity screen = Robolectric.buildActivity(com.bralevo.unified.login.LoginActivity.class, login).setup().get();
        TestApp.await(() -> screen.<EditText>findViewById(R.id.username_field)).setText(server.backend().userName);
        ((EditText) screen.findViewById(R.id.password_field)).setText(server.backend().password);
        screen.findViewById(R.id.login_btn).performClick();
        TestApp.await(() -> screen.isFinishing() ? true : null);
        shadowOf(host).receiveResult(login, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        HtmlGameFragment game = (HtmlGameFragment) host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME);
        TestApp.await(() -> game.getLobby().isRealMode() ? true : null); // the game reloads for real money
        html5MenuItems(host, "html5-menu-after-game-login", "Lobby", "Deposit", "Log out");
    }

    /** A logged-in player's HTML5 game menu: Deposit, Log out (which logs out), Lobby (which closes the game). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void aLoggedInPlayersHtml5MenuLogsOutAndGoesToTheLobby() throws Exception {
        MainActivity main = loggedIn();
        MultipleGamesActivity host = playHtml5Game(main, R.id.play_real_btn);
        ScreenChecks.assertWorded(TestApp.await(() -> { // the menu button's art has its word
            View button = html5MenuButton(host);
            return button != null && ((ImageView) button).getDrawable() != null ? button : null;
        }));
        html5MenuItems(host, "html5-menu-logged-in", "Lobby", "Deposit", "Log out").get("Log out").performClick();
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? null : true);
        html5MenuItems(host, null, "Lobby", "Log in").get("Lobby").performClick();
        TestApp.await(() -> host.isFinishing() ? true : null);
    }

    /** Opens the HTML5 game's menu by its button: its items, by their texts, are the given ones (a PNG of it if named). */
    static java.util.Map<String, View> html5MenuItems(MultipleGamesActivity host, String png, String... texts) throws Exception {
        HtmlGameFragment game = (HtmlGameFragment) host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME);
        View menuButton = TestApp.await(() -> html5MenuButton(host));
        menuButton.performClick();
        DialogFragment menu = (DialogFragment) TestApp.await(() -> game.getChildFragmentManager().findFragmentByTag(HtmlMenuDialog.TAG));
        assertTrue(menu.getDialog().isShowing());
        java.util.Map<String, View> items = new java.util.LinkedHashMap<>();
        TestApp.await(() -> {
            items.clear();
            if (menu.getView() != null) for (TextView v : TestApp.views(menu.getView(), TextView.class)) {
                if (v.getId() == R.id.menu_button_text && v.isShown()) items.put(v.getText().toString(), itemOf(v));
            }
            return items.size() == texts.length ? true : null;
        });
        assertEquals(java.util.List.of(texts), new java.util.ArrayList<>(items.keySet()));
        if (png != null) TestApp.png(menu.getDialog().getWindow().getDecorView(), new java.io.File("target", png + ".png"));
        return items;
    }

    /** The HTML5 game's menu button (the shown clickable image over the game), or null. */
    private static View html5MenuButton(MultipleGamesActivity host) {
        ViewGroup base = host.findViewById(R.id.base_container);
        for (int i = 0; i < base.getChildCount(); i++) {
            View child = base.getChildAt(i);
            if (child instanceof ImageView && child.hasOnClickListeners() && child.isShown()) return child;
        }
        return null;
    }

    /** The menu's row (the list's child) that shows the text. */
    private static View itemOf(View text) {
        View v = text;
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * The game menu's Lobby item over the running slot opens the in-game lobby, which lists the
     * games of its configs' categories (the running one left out); the game picked there replaces the running game.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void aGamePickedInTheInGameLobbyIsSwitchedTo() throws Exception {
        MultipleGamesActivity host = play(TestApp.startMain(server), "Stub Slot");
        run(() -> Stage.getCurrentScene() instanceof SpartaMainScene ? true : null);
        menuItem(host, "GAMEUI_MENU_LOBBY").performClick();
        ShadowActivity.IntentForResult lobby = TestApp.await(() -> shadowOf(host).getNextStartedActivityForResult());
        assertEquals(InGameLobbyActivity.class.getName(), lobby.intent.getComponent().getClassName());
        InGameLobbyActivity screen = Robolectric.buildActivity(InGameLobbyActivity.class, lobby.intent).setup().get();
        assertEquals(java.util.List.of("Partner Slot"), TestApp.await(() -> shownGames(screen).isEmpty() ? null : shownGames(screen)));
        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tablayout);
        tabs.getTabAt(1).view.performClick(); // the table games
        assertEquals(java.util.List.of("Blackjack", "Web Roulette"), TestApp.await(() -> shownGames(screen).size() == 2 ? shownGames(screen) : null));
        png(screen, "in-game-lobby");

        playForFun(screen, "Blackjack", R.id.play_demo_btn);
        assertTrue(screen.isFinishing());
        shadowOf(host).receiveResult(lobby.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Intent next = TestApp.await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            return started != null && started.intent.hasExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS) ? started.intent : null;
        });
        LaunchGameParams params = next.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS);
        assertEquals("bj_mh5", params.getGameId());
        assertTrue("the running game's host closed", host.isFinishing());
    }

    /** The names of the game tiles a screen shows. */
    static java.util.List<String> shownGames(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return TestApp.views(screen, BaseGameItemView.class).stream().filter(View::isShown)
                .map(v -> v.getGameInfo().getName()).collect(java.util.stream.Collectors.toList());
    }

    /** Writes a PNG of the screen's window into target/ (as AppTour does), once its tiles' icons loaded. */
    static void png(Activity screen, String name) throws Exception {
        TestApp.await(() -> shownGames(screen).size() == TestApp.views(screen, BaseGameItemView.class).stream()
                .filter(t -> t.isShown() && t.getIcon().getDrawable() != null).count() ? true : null); // the icons loaded
        TestApp.png(screen.getWindow().getDecorView(), new java.io.File("target", name + ".png"));
    }

    /** Blackjack, one of the app's own games (core 1), runs natively in the host: its table scene shows. */
    @Test
    public void playOnTheBlackjackTileRunsTheNativeTableInTheHost() throws Exception {
        tableRan = true;
        MainActivity main = TestApp.startMain(server);
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi"); // a tablet: the table's art is made for 1280x800
        MultipleGamesActivity host = play(main, "Blackjack");
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME) instanceof NativeGameFragment);
        GameStage stage = run(() -> AutotestApi.getStage() instanceof GameStage && ((GameStage) AutotestApi.getStage()).current() != null
                ? (GameStage) AutotestApi.getStage() : null);
        assertTrue(stage.current().getView() instanceof BjView);
    }

    /** The slot, one of the app's own games, runs natively in the host (core 2): the sparta slot's reels show. */
    @Test
    public void playOnTheSlotTileRunsTheNativeSlotInTheHost() throws Exception {
        MainActivity main = TestApp.startMain(server);
        MultipleGamesActivity host = play(main, "Stub Slot");
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME) instanceof NativeGameFragment);
        SpartaMainScene<?> scene = run(() -> Stage.getCurrentScene() instanceof SpartaMainScene ? (SpartaMainScene<?>) Stage.getCurrentScene() : null);
        assertEquals(5, scene.view().reels().size());
    }

    /** The nickname dialog the game's login popups show over the native game: its OK with a nickname closes it, the game runs on. */
    @Test
    public void theNicknameDialogOverTheNativeGameTakesItsOk() throws Exception {
        MainActivity main = TestApp.startMain(server);
        MultipleGamesActivity host = play(main, "Stub Slot");
        NativeGameFragment game = hostedGame(host);
        main.middleLayer.getLobby().getCommonDialogs().showNickNameMessage(game.getChildFragmentManager(), false);
        DialogFragment dialog = TestApp.await(() -> (DialogFragment) game.getChildFragmentManager().findFragmentByTag("nicknameMessageDialogTag"));
        TestApp.await(() -> dialog.getView()).<EditText>findViewById(R.id.nicknameField).setText("Player1");
        dialog.getView().findViewById(R.id.okButton).performClick();
        TestApp.await(() -> dialog.isAdded() ? null : true);
        assertTrue(hostedGame(host) == game && !host.isFinishing());
    }

    /** A player who logs in from the native game, with server time on, gets the clock in the lobby's UI over it. */
    @Test
    public void aLoginFromTheNativeGameShowsTheClockOverIt() throws Exception {
        server.stop();
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        main.middleLayer.getSettings().setServerTimeEnabled(true); // the settings' server time switch
        MultipleGamesActivity host = play(main, "Stub Slot");
        run(() -> Stage.getCurrentScene() instanceof SpartaMainScene ? true : null);
        TextClock clock = TestApp.views(host, TextClock.class).get(0);
        assertFalse(clock.isShown());

        ((NativeGameFragment) host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME)).showLogin();
        ShadowActivity.IntentForResult login = TestApp.await(() -> shadowOf(host).getNextStartedActivityForResult());
        main.middleLayer.getUserService().login(server.backend().userName, server.backend().password, java.util.Collections.emptyMap());
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
        shadowOf(host).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
        TestApp.await(() -> clock.isShown() ? true : null);
    }

    /**
     * A logged-in player of a Spanish licensee sets the game's limits as the blackjack table opens; the loss
     * limit holds; when the session time runs out the time-out notice shows and the player's self-exclusion is sent.
     */
    @Test
    public void aSpanishPlayerSetsTheGameLimitsWhenTheNativeTableOpens() throws Exception {
        tableRan = true;
        System.setProperty("stub.regulation", "ES");
        MainActivity main = loggedIn();
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi");
        MultipleGamesActivity host = play(main, "Blackjack", R.id.play_real_btn);
        DialogFragment limits = (DialogFragment) TestApp.await(() -> host.getSupportFragmentManager().findFragmentByTag("gameLimitDialog"));
        View dialog = TestApp.await(limits::getView);
        ((EditText) dialog.findViewById(R.id.edit_loss)).setText("50");
        ((Spinner) dialog.findViewById(R.id.session_timer)).setSelection(0); // 30 min
        dialog.findViewById(R.id.selfexclusionCheckBox).performClick();
        ((Spinner) dialog.findViewById(R.id.spinner_self_exclusion)).setSelection(1); // a week
        dialog.findViewById(R.id.btn_ok).performClick();
        AbstractRegulation regulation = ((NativeGameFragment) host.getSupportFragmentManager()
                .findFragmentByTag(MultipleGamesActivity.TAG_GAME)).getPrimaryComponentProvider().getRegulation();
        assertTrue(regulation.canSpin(-5000));
        assertFalse(regulation.canSpin(-5001));
        // the session's 30 minutes run out on the lobby's clock (its scheduler's ticks, one a second, run here up to an
        // hour's worth): the time-out notice shows and the chosen self-exclusion reaches the backend
        ScheduledThreadPoolExecutor clock = LobbyContext.getScheduledThreadPoolExecutor();
        for (int second = 0; second < 3600; second++) {
            for (Runnable tick : clock.getQueue().toArray(new Runnable[0])) {
                if (((RunnableScheduledFuture<?>) tick).isPeriodic() && clock.remove(tick)) tick.run();
            }
        }
        Thread.interrupted(); // the tick that ends the session cancels its own future (cancel(true)): it interrupts the thread running it, here this one
        TestApp.await(() -> host.getSupportFragmentManager().findFragmentByTag("spainTimeoutDialog"));
        assertEquals(Integer.valueOf(7 * 24 * 60), TestApp.await(() -> server.backend().selfExclusionMinutes(server.backend().userName)));
    }

    /**
     * A logged-in player who played the slot, Web Roulette, then blackjack for real money has the slot
     * (Web Roulette has no quick switch) as the next game: its switch shows over the table beside the menu button and the
     * clock, the first time with its tip, which the player closes; a swipe on it switches the host to the slot.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void aLoggedInPlayerSwipesTheTableOverToTheSlotPlayedBefore() throws Exception {
        tableRan = true;
        MainActivity main = loggedIn();
        main.middleLayer.getSettings().setServerTimeEnabled(true);
        play(main, "Stub Slot", R.id.play_real_btn);
        closeHost();
        playHtml5Game(main, R.id.play_real_btn);
        closeHost();
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi");
        MultipleGamesActivity host = play(main, "Blackjack", R.id.play_real_btn);
        View tip = host.findViewById(R.id.tip_textview);
        run(() -> tip.isShown() && TestApp.views(host, com.bralevo.game.activity.LoadingScreenBackground.class).stream()
                .noneMatch(View::isShown) ? true : null); // the table has loaded
        png(host, "quick-game-switch-tip");
        ScreenChecks.tap(host.findViewById(R.id.close_imageview));
        SwipeActionView next = host.findViewById(R.id.next_swipe_view);
        run(() -> !tip.isShown() && next.getTranslationX() == 0 && next.getState() == SwipeActionView.STATE_CLOSED ? true : null);
        View menu = ((ViewGroup) hostedGame(host).getChildFragmentManager().findFragmentByTag("GameUiFragment").getView()).getChildAt(0);
        ScreenChecks.assertApart(menu, TestApp.views(host, TextClock.class).get(0), next);
        ScreenChecks.assertWorded(menu); // the game menu button's placeholder has its word
        assertTrue("over the table", ScreenChecks.place(((playn.android.AndroidPlatform) playn.core.PlayN.platform()).gameView())
                .contains(ScreenChecks.place(next)));
        png(host, "quick-game-switch");

        android.graphics.Rect at = ScreenChecks.place(next); // the player's finger drags the switch to the left
        long now = android.os.SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, at.width()}, {MotionEvent.ACTION_UP, at.width()}}) {
            host.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], at.centerX() - step[1], at.centerY(), 0));
        }
        Intent switched = TestApp.await(() -> {
            Intent started = shadowOf(host).getNextStartedActivity();
            return started != null && started.hasExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS) ? started : null;
        });
        LaunchGameParams params = switched.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS);
        assertEquals("stubslot", params.getGameId());
        assertTrue(params.isRealMode());
        assertTrue("the table's host closed", host.isFinishing());
    }

    @Test
    public void playOnAUrlGameTileOpensItsUrl() throws Exception {
        MainActivity main = TestApp.startMain(server);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.games_list);
        TestApp.await(() -> { // its tile stands in the games grid, below the category's one row
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return TestApp.views(list, BaseGameItemView.class).stream().anyMatch(v -> v.getGameInfo().getName().equals("Partner Slot")) ? true : null;
        });
        playForFun(main, "Partner Slot");
        Intent opened = TestApp.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity(); // the details screen came first
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        });
        assertEquals("http://" + server.ports().pasHost + "/pages/sga", opened.getDataString());
    }

    private static MultipleGamesActivity playHtml5Game(MainActivity main, int... button) throws Exception {
        MultipleGamesActivity host = play(main, "Web Roulette", button.length > 0 ? button[0] : R.id.play_demo_btn);
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME) instanceof HtmlGameFragment);
        return host;
    }

    /** Play for fun on a tile: the game host the main screen starts, with the game it opened. */
    /** A player logged in on the login screen, on a stand-in whose login scripts are where the app's Pas calls them (port 80). */
    private MainActivity loggedIn() throws Exception {
        server.stop();
        server = StubServer.startOwnLoopback();
        return loggedIn(server);
    }

    /** The stand-in's player, logged in on the login screen. */
    public static MainActivity loggedIn(StubServer server) throws Exception {
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? Boolean.TRUE : null);
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null);
        return main;
    }

    static MultipleGamesActivity play(MainActivity main, String name) throws Exception {
        return play(main, name, R.id.play_demo_btn);
    }

    static MultipleGamesActivity play(MainActivity main, String name, int button) throws Exception {
        playForFun(main, name, button);
        Intent launch = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        assertEquals(MultipleGamesActivity.class.getName(), launch.getComponent().getClassName());
        hostRun = Robolectric.buildActivity(MultipleGamesActivity.class, launch).setup();
        MultipleGamesActivity host = hostRun.get();
        TestApp.await(() -> host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME));
        return host;
    }

    /**
     * The HTML game's page loaded: its URL lookup is over. The app's calls of one kind share their answer (NCNetworkManager
     * matches answers by class), so a page's lookup made while the game's is open may get the game's URL.
     */
    public static WebView htmlGameLoaded(MultipleGamesActivity host) throws Exception {
        return TestApp.await(() -> {
            ViewGroup container = host.findViewById(R.id.web_view_container);
            WebView web = container == null ? null : (WebView) container.getChildAt(0);
            return web != null && shadowOf(web).getLastLoadedUrl() != null ? web : null;
        });
    }

    /** Runs the main looper, its clock moving (the game loop's ticks), until the value shows. */
    public static <T> T run(java.util.function.Supplier<T> what) throws Exception {
        for (int i = 0; i < 400 && what.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(what.get());
        return what.get();
    }

    /** Taps the game's tile, then "play for fun" on its details; the details hand the game back to the main screen. */
    private static void playForFun(MainActivity main, String name) throws Exception {
        playForFun(main, name, R.id.play_demo_btn);
    }

    /** ... or the given play button (real money: R.id.play_real_btn). */
    static void playForFun(Activity main, String name, int button) throws Exception {
        BaseGameItemView tile = TestApp.await(() -> {
            for (BaseGameItemView v : TestApp.views(main, BaseGameItemView.class)) if (v.getGameInfo().getName().equals(name)) return v;
            return null;
        });
        tile.performClick();
        ShadowActivity.IntentForResult details = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult());
        assertEquals(GameDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        ActivityController<GameDetailsActivity> run = Robolectric.buildActivity(GameDetailsActivity.class, details.intent).setup();
        GameDetailsActivity screen = run.get();
        View play = TestApp.await(() -> screen.findViewById(button));
        TestApp.await(() -> play.getVisibility() == View.VISIBLE ? play : null).performClick();
        TestApp.await(() -> screen.isFinishing() ? screen : null);
        run.pause().stop().destroy(); // finished: its toasters no longer follow the game's autoplay
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(details.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }
}
