/*
 * Runs a blackjack table inside an AndroidGame host under Robolectric, with a paused main looper
 * and a 1280 by 800 dp landscape screen, connected to a StubServer's gateway port through a
 * DynamicProxyNetworkManager. startTable() switches CoreManager's core, builds the Host activity
 * and turns the looper until the user context reports the game ready. The first two tests then
 * check the loading progress the host's handler collected and that CoreManager's game events open
 * the paytable. The other tests use the same device setup for the panic dialog, MessageBoxWidget
 * queueing, NetworkChecker probes and AdvisorTabWidget widths. Host shares the static manager and
 * progress list, and tearDown resets them.
 */
package com.bralevo.nativeclient.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager;
import com.bralevo.core.client.socket.json.JsonSocketConnector;
import com.bralevo.game.AndroidCoreEssentials;
import com.bralevo.game.AndroidGame;
import com.bralevo.game.GameCore;
import com.bralevo.game.context.GameContext;
import com.bralevo.nativeclient.games.event.handler.GameHandlers;
import com.bralevo.nativeclient.network.Network;
import com.bralevo.nativeclient.network.NetworkChecker;
import com.bralevo.nativeclient.network.NetworkConfig;
import com.bralevo.nativeclient.overlay.view.menu.event.MenuButtonsListener;
import com.bralevo.nativeclient.overlay.view.menu.event.SendPanicEvent;
import com.bralevo.nativeclient.overlay.view.rightmenu.advisor.AdvisorTabWidget;
import com.bralevo.ngm.android.bj.BlackjackGame;
import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IMessageHandler;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.stub.server.StubServer;
import com.bralevo.nativeclient.R;
import com.bralevo.utils.game.UserContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * The older lobby's game host over a core-1 game (the blackjack table): the host's loading
 * screen gets the game's loading progress; its menu asks the running game for its paytable
 * through CoreManager's game events (GameEvents, loaded by name).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public class NativeGameHostTest {

    /**
     * Static because Robolectric builds Host through its no-argument constructor, so Host can
     * reach the manager only here; startTable sets it before the activity is built.
     */
    static DynamicProxyNetworkManager manager;
    /**
     * Percentages added by the loading handler; CopyOnWriteArrayList lets the test read the list
     * while events may still be added.
     */
    static final List<Integer> progress = new CopyOnWriteArrayList<>();
    private StubServer server;
    private Host host;

    /** A core-1 host running the blackjack table (demo until the lobby switches it to real). */
    public static class Host extends AndroidGame {
        @Override
        public GameCore initCore() {
            // Ignores the handler and drops every request without calling back, so the game gets
            // no messages through it.
            IMessenger<String> messenger = new IMessenger<String>() {
                @Override
                public void initHandler(IMessageHandler<String> handler) {
                }

                @Override
                public void request(String msg, IMessageCallback<String> callback) {
                }
            };
            // The same manager goes to the game and into GameContext under "getNetworkManager", so
            // the core and any lookup by that name share one connection.
            GameCore core = (GameCore) new BlackjackGame().createGame(new AndroidCoreEssentials(this), new HashMap<>(), messenger, null, manager);
            GameContext.set("getNetworkManager", manager);
            // what the host's GameActivityDelegate.initHandlers registers for its loading screen
            GameHandlers.addLoadingResourceHandler(event -> progress.add(event.getPercent()));
            return core;
        }

        @Override
        public boolean useExternalAssets() {
            return true;
        }

        @Override
        public String getExternalAssetsBaseDir() {
            // Resolved against the working directory, so the tests must run from the module root
            // for the table's assets to load.
            return new File("src/main/assets/games/modulesdir_html/games/bj_mh5").getAbsolutePath();
        }
    }

    @After
    public void tearDown() {
        // Each step resets global state a test may leave behind: the connection, the server,
        // GameContext, the autotest stage, the G2D renderer when a PlayN platform exists, and the
        // collected progress.
        if (manager != null) manager.disconnect();
        if (server != null) server.stop();
        GameContext.unregister();
        com.bralevo.game.autotest.AutotestApi.setStage(null);
        if (playn.core.PlayN.platform() != null) com.bralevo.game.canvas.G2D.use(null);
        progress.clear();
    }

    private static boolean runUntil(Callable<Boolean> condition) throws Exception {
        // Up to 400 rounds, each sleeping 10 ms and advancing the paused main looper by 50 ms, at
        // most 4 s of sleep and 20 s of looper time. It returns the condition's last value, so a
        // timeout gives false rather than an exception.
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return condition.call();
    }

    @Test
    public void loadingScreenGetsTheGamesProgress() throws Exception {
        startTable();
        // More than two values, the first below 100 and the last exactly 100: 10, 55, 100 passes,
        // but 100 alone or 10, 100 does not.
        assertTrue(progress.toString(), progress.size() > 2 && progress.get(0) < 100 && progress.get(progress.size() - 1) == 100);
        // Each value must be at least the one before it: repeats pass, drops fail.
        for (int i = 1; i < progress.size(); i++) assertTrue(progress.toString(), progress.get(i) >= progress.get(i - 1));
        assertTrue("the table hid the game's loading screen", !GameContext.loadingScreen().isShown());
        // whose spinner paints (its image is the framework's own)
        android.view.View spinner = com.bralevo.unified.TestApp.views(host, com.bralevo.game.activity.LoadingScreenAnimation.class).get(0);
        // Lays out and draws the spinner onto a 200 by 200 bitmap, so any failure to paint its
        // image comes out as an exception.
        spinner.layout(0, 0, 200, 200);
        spinner.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(200, 200, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void menuPaytableShowsTheGamesPaytable() throws Exception {
        BjView view = startTable();
        // Hidden at first, so a visible paytable later can only come from the event.
        assertTrue(!view.paytable().isVisible());

        // what the menu's paytable button does (MenuButtonsListener.openPaytable)
        CoreManager.getCoreHelper().registerWebView(R.id.gamewebview);
        // The paytable need not show at once; runUntil turns the looper until it does or the
        // rounds run out.
        CoreManager.getGameEvents().showPaytable();
        assertTrue("the game shows its paytable", runUntil(() -> view.paytable().isVisible()));
    }

    /** The menu's panic asks to block the account for the hours of the interval the game menu stored, in minutes. */
    @Test
    @Config(application = com.bralevo.nativeclient.NativeClient.class)
    public void menuPanicAsksForTheStoredIntervalInHours() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // 1440 minutes divided by 60 is 24, the number of hours the dialog must name.
        com.bralevo.nativeclient.LobbyPreferences.writeToPrefs("self_exclude_interval", "1440"); // a day (GameMenuController)
        // Binds MessageBoxWidget to this activity before the listener raises its dialog; onStop
        // unbinds it at the end.
        com.bralevo.nativeclient.widget.MessageBoxWidget.onStart(activity);
        // The callback proxy answers false for methods returning boolean and null for all others,
        // so no boolean method gets a null to unbox.
        new MenuButtonsListener(activity, null, (MenuButtonsListener.MenuButtonsListenerCallback) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MenuButtonsListener.MenuButtonsListenerCallback.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null)).onEvent(new SendPanicEvent());
        // Runs the posted work so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Do you want to block your account for 24 hours?",
                ((android.widget.TextView) dialog.findViewById(R.id.popup_text)).getText().toString());
        // Answers the dialog with its negative button before the widget is unbound.
        dialog.findViewById(R.id.negative_no_btn).performClick();
        com.bralevo.nativeclient.widget.MessageBoxWidget.onStop(activity);
    }

    /** A notice hidden while it waits behind another leaves that one up; hidden after its OK closed it, it is simply gone. */
    @Test
    @Config(application = com.bralevo.nativeclient.NativeClient.class)
    public void aHiddenNoticeClosesOnlyItself() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.bralevo.nativeclient.widget.MessageBoxWidget.onStart(activity);
        com.bralevo.nativeclient.widget.MessageBoxWidget first = new com.bralevo.nativeclient.widget.MessageBoxWidget.Builder("first").setPositiveButtonTitle("OK").build();
        // The first notice shows at once; the looper turn below puts its dialog on screen.
        first.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        com.bralevo.nativeclient.widget.MessageBoxWidget second = new com.bralevo.nativeclient.widget.MessageBoxWidget.Builder("second").setPositiveButtonTitle("OK").build();
        second.show(activity); // it waits behind the first
        // Hiding the notice still in the queue must not dismiss the one on screen.
        second.hide();
        assertTrue("the first notice stays up", shown.isShowing());
        // OK closes the first notice, so the hide() that follows acts on a notice that is already
        // closed.
        shown.findViewById(R.id.positive_ok_btn).performClick();
        first.hide(); // as a connection-lost notice is hidden once the connection is back
        com.bralevo.nativeclient.widget.MessageBoxWidget.onStop(activity);
    }

    /** A domain probe (MultiDomainImpl's) hangs up the connection it made once it has seen it connect. */
    @Test
    public void aDomainProbeHangsUp() throws Exception {
        // Listens on a free loopback port with a backlog of one; the probe's connection waits in
        // the backlog until accept().
        try (java.net.ServerSocket probed = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            NetworkChecker checker = new NetworkChecker();
            checker.checkNetwork(String.valueOf(probed.getLocalPort()), "127.0.0.1", false);
            // The probe reports a connection before the test has even accepted it.
            assertTrue(checker.isConnected());
            java.net.Socket accepted = probed.accept();
            accepted.setSoTimeout(2000);
            // read() returns -1 at end of stream, meaning the probe closed its side; the 2 s
            // timeout turns a probe that stays open into a SocketTimeoutException.
            assertEquals("the probe closed its socket", -1, accepted.getInputStream().read());
        }
    }

    /** A domain that does not resolve is not reported reachable because the configured server answers. */
    @Test
    @Config(application = com.bralevo.nativeclient.NativeClient.class)
    public void aDomainThatDoesNotResolveIsNotReachable() throws Exception {
        // The network config is shared by the whole app, so the old server address is saved here
        // and restored in finally.
        NetworkConfig config = Network.getNetworkConfig();
        String address = config.getServerAddress();
        try (java.net.ServerSocket configured = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The configured server points at loopback, where this socket listens, so only the
            // domain that cannot be resolved can make the check fail.
            config.setServerAddress("127.0.0.1");
            NetworkChecker checker = new NetworkChecker();
            // The .invalid top-level domain is reserved and never resolves.
            checker.checkNetwork(String.valueOf(configured.getLocalPort()), "frontend.unresolved.invalid", false);
            assertFalse(checker.isConnected());
        } finally {
            config.setServerAddress(address);
        }
    }

    /** Five advisor tabs in landscape, one more than fit: after the first layout each takes 90% of a quarter of the screen. */
    @Test
    public void advisorTabsThatDoNotFitTakeTheirWidthAfterTheFirstLayout() throws Exception {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        AdvisorTabWidget tabs = new AdvisorTabWidget(activity);
        for (int i = 0; i < 5; i++) tabs.addView(new android.widget.TextView(activity));
        // Registered by hand because onFinishInflate does this, and the widget is built in code
        // here, not inflated.
        tabs.getViewTreeObserver().addOnGlobalLayoutListener(tabs); // as onFinishInflate does
        android.widget.HorizontalScrollView scroll = new android.widget.HorizontalScrollView(activity);
        scroll.addView(tabs);
        activity.setContentView(scroll);
        // The fifth tab has a width only once the first layout pass has run.
        runUntil(() -> tabs.getChildTabViewAt(4).getWidth() > 0);
        // 1280 / 4 = 320, 320 * 9 = 2880, 2880 / 10 = 288; at mdpi one dp is one pixel, so 288 px
        // is 90% of a quarter of the 1280 dp width.
        assertEquals(1280 / 4 * 9 / 10, tabs.getChildTabViewAt(4).getWidth());
    }

    private BjView startTable() throws Exception {
        server = StubServer.start(0, 0, 0);
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), server.ports().gateway, null));
        // Connected before Host is built, so initCore hands the game a live manager.
        manager.connect();
        CoreManager.switchCore(com.bralevo.nativeclient.context.helper.CoreVersion.CORE19); // as the game host does first
        host = Robolectric.buildActivity(Host.class).setup().get();
        UserContext user = GameContext.get("userContext");
        // The table counts as open once the user context's game data reports it is ready to play;
        // the message shows if runUntil gives up first.
        assertTrue("the table opens", runUntil(() -> user.getGameData().getReadyToPlay()));
        // The autotest API holds the game's stage; the view of its current screen is the blackjack
        // table returned to the tests.
        com.bralevo.game.activity.GameStage stage = (com.bralevo.game.activity.GameStage) com.bralevo.game.autotest.AutotestApi.getStage();
        return (BjView) stage.current().getView();
    }
}
