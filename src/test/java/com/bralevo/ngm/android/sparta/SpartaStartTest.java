package com.bralevo.ngm.android.sparta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager;
import com.bralevo.core.client.socket.json.JsonSocketConnector;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.widgets.reels.ReelWidget;
import com.bralevo.ngm.games.common.sparta.stage.SpartaMainScene;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.GameCore;
import com.bralevo.ngm.uicore.platform.AndroidGameClient;
import com.bralevo.ngm.uicore.project.Project;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.Executors;

/**
 * Issue 15 job 1 (start): the host's core-2 game activity creates the sparta slot through its
 * IGameCore, the game loads its project and config from its assets, shows its main scene with the
 * reels on the engine's stops and, in demo mode, spins on its own offline server against the demo
 * balance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpartaStartTest {

    public static DynamicProxyNetworkManager manager;

    /** The core-2 game host as the lobby opens it for a demo game. */
    public static class SpartaHost extends AndroidGameClient {
        @Override
        public GameCore createCore() {
            Project.setArgument("real", "0");
            return (GameCore) new SpartaGame().createGame(this, null, null, manager);
        }

        @Override
        protected boolean useExternalAssets() {
            return true;
        }

        @Override
        protected String getExternalAssetsBaseDir() {
            return new File("007_sparta/src/main/assets").getAbsolutePath();
        }
    }

    @After
    public void tearDown() {
        GameContext.unregister();
    }

    @Test
    public void slotStartsFromItsProjectAndSpinsInDemo() throws Exception {
        // the host's network manager, offline until a game plays for real money
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), 1, null));
        GameContext.register(new GameContext.Default(Project.timer(), null, new SimpleEventBus()));
        GameContext.set("getNetworkManager", manager);

        // the lobby's game host sets up the class helper the core's reflection uses
        com.bralevo.utils.reflection.Reflection.setHelper(new com.bralevo.nativeclient.utils.AndroidDexClassHelper());
        Robolectric.buildActivity(SpartaHost.class).setup();
        for (int i = 0; i < 200 && SlotGame.engine() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertNotNull("the game started from its project", SlotGame.engine());
        assertEquals("sparta", SlotGame.config().getGameCode());
        assertEquals(5, SlotGame.engine().getDisplay().getReels().size());
        assertEquals("each symbol has its plain and blurred art", 2, SlotGame.config().getSymbols().get(0).getSlices().size());
        assertEquals(100000, SlotGame.user().getBalance().getAmount());
        // the main scene shows the reels on the engine's stops
        for (int i = 0; i < 100 && !(Stage.getCurrentScene() instanceof SpartaMainScene); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        SpartaMainScene<?> scene = (SpartaMainScene<?>) Stage.getCurrentScene();
        assertNotNull("the main scene is shown", scene);
        assertEquals(5, scene.view().reels().size());
        for (int i = 0; i < 5; i++) {
            assertEquals(SlotGame.engine().getDisplay().getReelStops().get(i).intValue(),
                    ((ReelWidget) scene.view().reels().get(i)).getIndex());
        }

        ISpinResult[] result = new ISpinResult[1];
        SlotGame.roundProcessor().playRound(new ResultCallback<ISpinResult>() {
            @Override
            public void done(ISpinResult r) {
                result[0] = r;
            }

            @Override
            public void error() {
            }
        });
        for (int i = 0; i < 100 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertNotNull("the offline server answered the spin", result[0]);
        long bet = SlotGame.engine().getBet().getTotalBet();
        assertTrue(bet > 0);
        assertEquals(100000 - bet + result[0].getTotalWin(), SlotGame.user().getBalance().getAmount());
    }
}
