package com.bralevo.ngm.game.bj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager;
import com.bralevo.core.client.socket.json.JsonSocketConnector;
import com.bralevo.game.AndroidCoreEssentials;
import com.bralevo.game.AndroidGame;
import com.bralevo.game.GameCore;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.android.bj.BlackjackGame;
import com.bralevo.ngm.game.bj.core.engine.Engine;
import com.bralevo.ngm.game.bj.core.net.ServerBetLimits;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.messenger.api.IMessageCallback;
import com.bralevo.ngm.messenger.api.IMessageHandler;
import com.bralevo.ngm.messenger.api.IMessenger;
import com.bralevo.stub.server.StubServer;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Issue 14: the blackjack game (BlackjackGame, the core class a game record names) runs in a core-1
 * game activity against the stand-in gateway, with the game's own JMM files (002's assets).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
@LooperMode(LooperMode.Mode.PAUSED)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class BlackjackRoundTest {

    static DynamicProxyNetworkManager manager;
    static IMessageHandler<String> platform;
    /** What the game asked the platform (e.g. info messages to show). */
    static final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The answer the lobby owes the last info message (the player's OK). */
    static IMessageCallback<String> infoAnswer;
    private StubServer server;

    /** The native game host as the lobby starts a core-1 game: real money, the gateway's network manager. */
    public static class BjHost extends AndroidGame {
        @Override
        public GameCore initCore() {
            Map<String, List<String>> params = new HashMap<>();
            params.put("real", Collections.singletonList("1"));
            IMessenger<String> messenger = new IMessenger<String>() {
                @Override
                public void initHandler(IMessageHandler<String> handler) {
                    platform = handler;
                }

                @Override
                public void request(String msg, IMessageCallback<String> callback) {
                    requests.add(msg);
                }
            };
            // The lobby's side of the game's requests: kept for the test to read; a stake's balance
            // change is answered by the lobby's messenger (its other answers need the lobby's game records).
            com.bralevo.nativeclient.messengers.RemoteMessengerAndroid<String> lobby =
                    new com.bralevo.nativeclient.messengers.RemoteMessengerAndroid<>(this, Runnable::run);
            com.bralevo.ngm.messenger.api.IRemoteMessenger<String> remote = (target, msg, callback) -> {
                requests.add(msg);
                if (msg.contains("IInfoMessageRequest")) infoAnswer = callback;
                if (msg.contains("ChangeBalanceRequest")) lobby.sendRequest(target, msg, callback);
            };
            GameCore core = (GameCore) new BlackjackGame().createGame(new AndroidCoreEssentials(this), params, messenger, remote, manager);
            GameContext.set("getNetworkManager", manager);
            return core;
        }

        @Override
        public boolean useExternalAssets() {
            return true;
        }

        @Override
        public String getExternalAssetsBaseDir() {
            return new File("002_bralevo/src/main/assets/games/bj").getAbsolutePath();
        }
    }

    @After
    public void tearDown() {
        if (manager != null) manager.disconnect();
        if (server != null) server.stop();
        GameContext.unregister();
        com.bralevo.game.autotest.AutotestApi.setStage(null);
        // The next game paints through a new brush (the surface belongs to this test's platform).
        com.bralevo.game.canvas.G2D.use(null);
        requests.clear();
        infoAnswer = null;
        System.clearProperty("stub.seed");
    }

    /** Runs the main looper (game loop and network answers) until the condition holds. */
    public static boolean runUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            if (condition.call()) return true;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return condition.call();
    }

    /** The lobby's login before it starts a game: PAS login, a game-play token, the gateway's login by token. */
    private void lobbyLogin() throws Exception {
        String pas = "http://127.0.0.1:" + server.ports().pas;
        String[] cookie = new String[1];
        post(pas + "/Login.php", "username=player1&password=secret1", cookie);
        String token = com.google.gson.JsonParser.parseString(post(pas + "/GetTemporaryAuthenticationToken.php", "serviceType=GamePlay", cookie))
                .getAsJsonObject().getAsJsonObject("sessionToken").get("sessionToken").getAsString();
        java.util.concurrent.BlockingQueue<Object> replies = new java.util.concurrent.LinkedBlockingQueue<>();
        manager.registerEventHandler(replies::add, com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse.class);
        manager.getServiceImplementation(com.bralevo.system.gateway.security.authentication.ILoginService.class).loginByToken("player1", token,
                "mobile", "casino", "1.0", 1, "en", "casino", "phone", false, "device1", "phone", "native", "none", "Android", "15");
        assertNotNull("the lobby logged in to the gateway", replies.poll(10, java.util.concurrent.TimeUnit.SECONDS));
    }

    private static String post(String url, String form, String[] cookie) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        if (cookie[0] != null) c.setRequestProperty("Cookie", cookie[0]);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        String set = c.getHeaderField("Set-Cookie");
        if (set != null) cookie[0] = set.split(";")[0];
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** A tap at a point of the screen, through PlayN's touch input as the device delivers it. */
    private static void tap(float x, float y) throws Exception {
        playn.core.TouchImpl touch = (playn.core.TouchImpl) playn.core.PlayN.touch();
        touch.onTouchStart(new playn.core.Touch.Event.Impl[] {
                new playn.core.Touch.Event.Impl(new playn.core.Events.Flags.Impl(), playn.core.PlayN.currentTime(), x, y, 1)});
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        touch.onTouchEnd(new playn.core.Touch.Event.Impl[] {
                new playn.core.Touch.Event.Impl(new playn.core.Events.Flags.Impl(), playn.core.PlayN.currentTime(), x, y, 1)});
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** Writes a PNG of the game's screen into target/ (a record of the step). */
    private static void screenshot(String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame of the latest state
        playn.android.AndroidGraphics graphics = (playn.android.AndroidGraphics) playn.core.PlayN.graphics();
        assertTrue("the table is painted", runUntil(() -> graphics.screenImage() != null));
        android.graphics.Bitmap screen = graphics.screenImage().bitmap();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new File("target", name + ".png"))) {
            screen.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A tap on the middle of a widget of the table (scene coordinates, as the screen shows them). */
    public static void tap(com.bralevo.game.widget.Widget w) throws Exception {
        pythagoras.f.IRectangle r = w.absoluteRectangle();
        tap(r.x() + r.width() / 2, r.y() + r.height() / 2);
    }

    /** Presses a button of the table once the game shows and enables it (e.g. after a chip's move). */
    public static void press(com.bralevo.game.widget.controls.ButtonWidget button) throws Exception {
        assertTrue("the button is shown", runUntil(() -> button.isVisible(true) && button.isEnabled()));
        // The press and release the event manager hands the button it was touched on.
        pythagoras.f.IRectangle r = button.absoluteRectangle();
        com.bralevo.game.events.manager.InteractionEvent at = new com.bralevo.game.events.manager.InteractionEvent(
                r.x() + r.width() / 2, r.y() + r.height() / 2, playn.core.PlayN.currentTime());
        button.onInteractionStart(at);
        button.onInteractionEnd(at);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    @Test
    public void playerPlacesClearsAndDoublesABet() throws Exception {
        startRealTable();
        platform.onMessage("{\"classifier\":\"ISetGameBalanceRequest\",\"balance\":100000}", null);
        com.bralevo.ngm.game.bj.core.main.BjView view = tableView();
        com.bralevo.ngm.game.common.table.TableEngine engine = GameContext.get(CommonConsts.Key.ENGINE);
        com.bralevo.ngm.game.common.table.ui.BetArea bet = engine.getBets().get(0);

        tap(bet.getView().getArea());
        assertTrue("the chip lies on the bet area", runUntil(() -> bet.getValue() > 0));
        int chip = bet.getValue();
        screenshot("bj-2-bet");
        press(view.clearButton());
        assertTrue("clear takes the chips back", runUntil(() -> bet.getValue() == 0));
        tap(bet.getView().getArea());
        assertTrue("the chip lies on the bet area again", runUntil(() -> bet.getValue() == chip));
        press(view.doubleBetsButton());
        assertTrue("double bet doubles it", runUntil(() -> bet.getValue() == 2 * chip));
        screenshot("bj-2-doubled");
        // Doubling on up to the table's max (the limits the game logged in with); past it the bet is refused.
        assertEquals(50000, bet.getLimits().getMax());
        while (bet.getValue() * 2 <= 50000) {
            int before = bet.getValue();
            press(view.doubleBetsButton());
            assertTrue(runUntil(() -> bet.getValue() == 2 * before));
        }
        int top = bet.getValue();
        press(view.doubleBetsButton());
        assertTrue("the player is told the limit", runUntil(() -> requests.stream().anyMatch(r -> r.contains("maximum bet"))));
        assertEquals("a bet over the limit is refused", top, bet.getValue());
    }

    @Test
    public void playerDealsSplitsAndIsPaid() throws Exception {
        // A shoe that deals the player two eights against the dealer's ace (then twos).
        System.setProperty("stub.seed", "312881");
        UserContext userContext = startRealTable();
        platform.onMessage("{\"classifier\":\"ISetGameBalanceRequest\",\"balance\":" + server.backend().balance() + "}", null);
        com.bralevo.ngm.game.bj.core.main.BjView view = tableView();
        com.bralevo.ngm.game.common.table.TableEngine engine = GameContext.get(CommonConsts.Key.ENGINE);
        com.bralevo.ngm.game.common.table.ui.BetArea bet = engine.getBets().get(0);
        tap(bet.getView().getArea());
        assertTrue(runUntil(() -> bet.getValue() == 100));
        press(view.dealButton());
        press(view.yesButton()); // insurance against the ace
        screenshot("bj-3-insured");
        press(view.splitButton());
        press(view.hitButton()); // 8+2, then a two
        press(view.standButton());
        press(view.doubleButton()); // the other 8+2
        screenshot("bj-3-doubled");
        press(view.rebetButton()); // the round is over: the table takes bets again
        assertTrue("rebet places the last bet", runUntil(() -> bet.getValue() == 100));
        screenshot("bj-3-finished");
        // Stakes 100 + 50 insurance + 100 split + 100 double; the dealer busts and both hands win 200 + 400.
        assertEquals("the win is paid into the balance", 100_250L, userContext.getBalance().getAmount());
        assertEquals(server.backend().balance(), userContext.getBalance().getAmount());
        assertTrue("the lobby is told the balance", requests.stream().anyMatch(r -> r.contains("ISetBalanceRequest") && r.contains(" 100250,")));
    }

    @Test
    public void brokenRoundIsRestoredAtLogin() throws Exception {
        System.setProperty("stub.seed", "17"); // the player's king and ten against the dealer's eight
        server = StubServer.start(0, 0, 0);
        // An earlier visit: the player bet and was dealt, then the connection dropped.
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), server.ports().gateway, null));
        manager.connect();
        lobbyLogin();
        com.bralevo.casino.client.game.mhbj.proxy.api.IMhbjService bj =
                manager.getServiceImplementation(com.bralevo.casino.client.game.mhbj.proxy.api.IMhbjService.class);
        java.util.concurrent.BlockingQueue<Object> dealt = new java.util.concurrent.LinkedBlockingQueue<>();
        manager.registerEventHandler(dealt::add, com.bralevo.casino.gateway.game.messages.mhbj.BlackJackDealResponse.class);
        bj.blackJackBet(new java.util.ArrayList<>(Collections.singletonList(100L)), new java.util.ArrayList<>());
        bj.blackJackDeal();
        assertNotNull("dealt", dealt.poll(10, java.util.concurrent.TimeUnit.SECONDS));
        manager.disconnect();
        assertTrue("the backend keeps the round", runUntil(() -> server.backend().hasBrokenRound()));

        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), server.ports().gateway, null));
        manager.connect();
        lobbyLogin();
        Robolectric.buildActivity(BjHost.class).setup();
        UserContext userContext = GameContext.get("userContext");
        platform.onMessage("{\"classifier\":\"ISetGameBalanceRequest\",\"balance\":99900}", null);
        com.bralevo.ngm.game.bj.core.main.BjView view = tableView();
        // The game tells the player of the broken round; on their OK it lays the round out again.
        assertTrue("the player is told", runUntil(() -> infoAnswer != null && userContext.getGameData().getReadyToPlay()));
        infoAnswer.done("{}");
        com.bralevo.ngm.game.common.table.TableEngine engine = GameContext.get(CommonConsts.Key.ENGINE);
        assertTrue("the bet is back", runUntil(() -> engine.getBets().get(0).getValue() == 100));
        screenshot("bj-1-restored");
        for (com.bralevo.ngm.game.common.table.ui.widget.Card c : ((com.bralevo.ngm.game.bj.core.engine.Engine) GameContext.get(CommonConsts.Key.ENGINE)).getPlayers().get(0).getHand().getCards())
            System.out.println("DIAG card " + c + " vis " + c.isVisible(true) + " rect " + c.absoluteRectangle() + " alpha " + c.alpha() + " front " + c.getFrontSlice() + " back " + c.getBackSlice() + " parent " + c.getParent() + " open " + c.isOpen());
        press(view.standButton()); // 20 stands
        assertTrue("the round ends", runUntil(() -> view.rebetButton().isVisible(true)));
        assertEquals(server.backend().balance(), userContext.getBalance().getAmount());
    }

    /** The table's view once its scene is shown. */
    private static com.bralevo.ngm.game.bj.core.main.BjView tableView() throws Exception {
        assertTrue("the table scene is shown", runUntil(() -> com.bralevo.game.autotest.AutotestApi.getStage() != null
                && ((com.bralevo.game.activity.GameStage) com.bralevo.game.autotest.AutotestApi.getStage()).current() != null));
        return (com.bralevo.ngm.game.bj.core.main.BjView)
                ((com.bralevo.game.activity.GameStage) com.bralevo.game.autotest.AutotestApi.getStage()).current().getView();
    }

    /** The game in a core-1 host, logged in for real money with the table's limits (job 1's path). */
    private UserContext startRealTable() throws Exception {
        server = StubServer.start(0, 0, 0);
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), server.ports().gateway, null));
        manager.connect();
        lobbyLogin();
        Robolectric.buildActivity(BjHost.class).setup();
        UserContext userContext = GameContext.get("userContext");
        assertTrue("the table opens", runUntil(() -> userContext.getGameData().getReadyToPlay()));
        platform.onMessage("{\"classifier\":\"ISwitchToReal\"}", null);
        assertTrue("the game logged in for real money", runUntil(() -> userContext.getGameMode() == UserContext.GameMode.REAL
                && !manager.isOffline() && GameContext.get("limits") != null && userContext.getGameData().getReadyToPlay()));
        return userContext;
    }

    @Test
    public void gameLogsInAndGetsItsLimits() throws Exception {
        server = StubServer.start(0, 0, 0);
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), server.ports().gateway, null));
        manager.connect();
        lobbyLogin();

        Robolectric.buildActivity(BjHost.class).setup();
        UserContext userContext = GameContext.get("userContext");
        // Until its limits are chosen the table plays offline (demo), as the game's login helper does.
        assertTrue("the table opens", runUntil(() -> userContext.getGameData().getReadyToPlay()));
        assertNotNull(platform);

        // The lobby switches the game to real money: it logs in to the gateway and takes its limits.
        platform.onMessage("{\"classifier\":\"ISwitchToReal\"}", null);
        assertTrue("the game logged in for real money", runUntil(() -> userContext.getGameMode() == UserContext.GameMode.REAL
                && !manager.isOffline() && GameContext.get("limits") != null && userContext.getGameData().getReadyToPlay()));
        ServerBetLimits limits = GameContext.get("limits");
        assertEquals(100L, limits.getCurrentLimits().getMinBet().longValue());
        assertEquals(50000L, limits.getCurrentLimits().getMaxBet().longValue());
        // The table plays with them (the game logged in again once they were chosen).
        assertEquals(50000L, userContext.getGameData().getLimits().getMaxBet());
        screenshot("bj-1-logged-in");

        // The lobby tells the game the player's balance.
        platform.onMessage("{\"classifier\":\"ISetGameBalanceRequest\",\"balance\":100000}", null);
        assertEquals(100000L, userContext.getBalance().getAmount());
    }
}
