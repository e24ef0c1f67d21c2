package com.bralevo.nativeclient.games;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager;
import com.bralevo.core.client.socket.json.JsonSocketConnector;
import com.bralevo.game.AndroidCoreEssentials;
import com.bralevo.game.AndroidGame;
import com.bralevo.game.GameCore;
import com.bralevo.game.context.GameContext;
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
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Issue 12: the older lobby's game menu asks the running game for its paytable through
 * CoreManager's game events (GameEvents, loaded by name), which the core-1 table shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w1280dp-h800dp-land-mdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public class GameEventsPaytableTest {

    static DynamicProxyNetworkManager manager;
    private StubServer server;

    /** A core-1 host running the blackjack table (demo until the lobby switches it to real). */
    public static class Host extends AndroidGame {
        @Override
        public GameCore initCore() {
            IMessenger<String> messenger = new IMessenger<String>() {
                @Override
                public void initHandler(IMessageHandler<String> handler) {
                }

                @Override
                public void request(String msg, IMessageCallback<String> callback) {
                }
            };
            GameCore core = (GameCore) new BlackjackGame().createGame(new AndroidCoreEssentials(this), new HashMap<>(), messenger, null, manager);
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
        com.bralevo.game.canvas.G2D.use(null);
    }

    private static boolean runUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return condition.call();
    }

    @Test
    public void menuPaytableShowsTheGamesPaytable() throws Exception {
        server = StubServer.start(0, 0, 0);
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), server.ports().gateway, null));
        manager.connect();
        CoreManager.switchCore(com.bralevo.nativeclient.context.helper.CoreVersion.CORE19); // as the game host does first
        Robolectric.buildActivity(Host.class).setup();
        UserContext user = GameContext.get("userContext");
        assertTrue("the table opens", runUntil(() -> user.getGameData().getReadyToPlay()));
        com.bralevo.game.activity.GameStage stage = (com.bralevo.game.activity.GameStage) com.bralevo.game.autotest.AutotestApi.getStage();
        BjView view = (BjView) stage.current().getView();
        assertTrue(!view.paytable().isVisible());

        // what the menu's paytable button does (MenuButtonsListener.openPaytable)
        CoreManager.getCoreHelper().registerWebView(R.id.gamewebview);
        CoreManager.getGameEvents().showPaytable();
        assertTrue("the game shows its paytable", runUntil(() -> view.paytable().isVisible()));
    }
}
