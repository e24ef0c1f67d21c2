package com.bralevo.ngm.android.sparta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager;
import com.bralevo.core.client.socket.json.JsonSocketConnector;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.ngm.games.common.slot.project.SlotGame;
import com.bralevo.ngm.games.common.slot.ui.widgets.reels.ReelWidget;
import com.bralevo.ngm.games.common.sparta.stage.SpartaMainScene;
import com.bralevo.ngm.uicore.common.Point2D;
import com.bralevo.ngm.uicore.animation.events.AnimationEvent;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.events.interaction.Pointer;
import com.bralevo.ngm.uicore.events.interaction.PressEvent;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.ngm.uicore.widget.ParentWidget;
import com.bralevo.ngm.games.common.slot.ui.widgets.BetControls;
import com.bralevo.ngm.games.common.slot.ui.widgets.WinPanel;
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
 * Issue 15 jobs 1 to 3 (start, bet, spin, autoplay): the host's core-2 game activity creates the sparta slot
 * through its IGameCore, the game loads its project and config from its assets and shows its main
 * scene with the reels on the engine's stops; the bet panel's steppers set coin size and lines; the player presses spin (demo: the game's offline
 * server) until a spin wins: the reels stop on the served stops, the balance pays bet and win and
 * the win panel shows the win; holding spin opens the autoplay panel, start plays its spins (3 in
 * the sparta layout) and autoplay stops.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpartaStartTest {

    public static DynamicProxyNetworkManager manager;
    /** The host's platform side of the game's requests (none: not told). */
    public static com.bralevo.ngm.messenger.api.IRemoteMessenger<String> platform;
    /** The game's mode argument ("0" demo, "1" real money). */
    public static String real = "0";

    /** The core-2 game host as the lobby opens it for a demo game. */
    public static class SpartaHost extends AndroidGameClient {
        @Override
        public GameCore createCore() {
            Project.setArgument("real", real);
            return (GameCore) new SpartaGame().createGame(this, null, platform, manager);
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

    private static boolean spinning(SpartaMainScene<?> scene) {
        for (Object reel : scene.view().reels()) {
            if (((ReelWidget) reel).isSpinning()) {
                return true;
            }
        }
        return false;
    }

    /** The game as the host starts it, once it shows its main scene (shut it down after the test). */
    public static SpartaHost start() throws InterruptedException {
        Object before = Stage.getCurrentScene();
        // the lobby's game host sets up the class helper the core's reflection uses
        com.bralevo.utils.reflection.Reflection.setHelper(new com.bralevo.nativeclient.utils.AndroidDexClassHelper());
        SpartaHost host = Robolectric.buildActivity(SpartaHost.class).setup().get();
        for (int i = 0; i < 300 && (Stage.getCurrentScene() == before || !(Stage.getCurrentScene() instanceof SpartaMainScene)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        return host;
    }

    /** The game for real money on the stand-in's gateway, logged in, with the given platform side (end it with endForRealMoney). */
    public static SpartaHost startForRealMoney(com.bralevo.stub.server.StubServer server,
            com.bralevo.ngm.messenger.api.IRemoteMessenger<String> platformSide) throws Exception {
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), server.ports().gateway, null));
        manager.connect();
        com.bralevo.ngm.games.common.slot.project.SlotSpinTest.login(server, manager);
        GameContext.register(new GameContext.Default(Project.timer(), null, new SimpleEventBus()));
        GameContext.set("getNetworkManager", manager);
        platform = platformSide;
        real = "1";
        return start();
    }

    public static void endForRealMoney(SpartaHost host, com.bralevo.stub.server.StubServer server) {
        if (host != null) host.shutdown();
        if (manager != null) manager.disconnect();
        if (server != null) server.stop();
        platform = null;
        real = "0";
        GameContext.unregister();
    }

    private SpartaHost host;

    @After
    public void tearDown() {
        if (host != null) host.shutdown();
        GameContext.unregister();
    }

    @Test
    public void slotStartsFromItsProjectAndSpinsInDemo() throws Exception {
        // the host's network manager, offline until a game plays for real money
        manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), 1, null));
        GameContext.register(new GameContext.Default(Project.timer(), null, new SimpleEventBus()));
        GameContext.set("getNetworkManager", manager);

        host = start();
        assertNotNull("the game started from its project", SlotGame.engine());
        assertEquals("sparta", SlotGame.config().getGameCode());
        assertEquals(5, SlotGame.engine().getDisplay().getReels().size());
        assertEquals("each symbol has its plain and blurred art", 2, SlotGame.config().getSymbols().get(0).getSlices().size());
        assertEquals(100000, SlotGame.user().getBalance().getAmount());
        // the main scene shows the reels on the engine's stops
        SpartaMainScene<?> scene = (SpartaMainScene<?>) Stage.getCurrentScene();
        assertNotNull("the main scene is shown", scene);
        assertEquals(5, scene.view().reels().size());
        for (int i = 0; i < 5; i++) {
            assertEquals(SlotGame.engine().getDisplay().getReelStops().get(i).intValue(),
                    ((ReelWidget) scene.view().reels().get(i)).getIndex());
        }

        // the bet panel's steppers (job 2): one coin size up and one line less make the engine's bet
        int lines = SlotGame.engine().getBet().getLines();
        scene.view().betControls().get(BetControls.Control.COIN_SIZE_PLUS).fireEvent(new ClickEvent(null, new Point2D()));
        scene.view().betControls().get(BetControls.Control.LINES_MINUS).fireEvent(new ClickEvent(null, new Point2D()));
        assertEquals(SlotGame.config().getCoinSizes().get(1).intValue(), SlotGame.engine().getBet().getCoinSize());
        assertEquals(lines - 1, SlotGame.engine().getBet().getLines());

        // the player presses spin: the reels spin and stop on the offline server's stops, the
        // balance pays the bet and the win, and the win panel shows the win
        long bet = SlotGame.engine().getBet().getTotalBet();
        assertEquals(SlotGame.config().getCoinSizes().get(1) * (lines - 1), bet);
        // the offline server's cheat: the next spin stops with sevens on every row
        com.bralevo.ngm.games.common.core.context.Network.getServiceImplementation(
                com.bralevo.casino.client.game.proxy.api.IGameService.class).chat(null, "test 28,31,0,1,4");
        long won = 0;
        for (int spin = 0; spin < 30 && won == 0; spin++) {
            long before = SlotGame.user().getBalance().getAmount();
            scene.view().spinButton().fireEvent(new ClickEvent(null, new Point2D()));
            for (int i = 0; i < 400 && (SlotGame.user().getBalance().getAmount() == before || spinning(scene)); i++) {
                Thread.sleep(2);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            assertFalse("the reels stopped", spinning(scene));
            for (int i = 0; i < 5; i++) {
                assertEquals(SlotGame.engine().getDisplay().getReelStops().get(i).intValue(),
                        ((ReelWidget) scene.view().reels().get(i)).getIndex());
            }
            won = SlotGame.user().getBalance().getAmount() - (before - bet);
            assertTrue(won >= 0);
        }
        assertTrue("a spin won", won > 0);
        WinPanel panel = scene.view().winPanel();
        Labeled value = ((ParentWidget) panel.get(panel.getCurrentType())).lookup("win.value");
        for (int i = 0; i < 200 && !SlotGame.formatAmount(won).equals(value.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertEquals("the win panel shows the win", SlotGame.formatAmount(won), value.getText());

        // autoplay (job 3): holding spin opens the autoplay panel, start runs its 3 spins, then it stops
        int[] stops = new int[1];
        scene.view().reels().get(0).addEventHandler(AnimationEvent.class, new Handler<AnimationEvent>() {
            @Override
            public void handle(AnimationEvent event) {
                if (event.getType() == AnimationEvent.Type.STOP) {
                    stops[0]++;
                }
            }
        });
        for (int i = 0; i < 3; i++) { // the autoplay's spins stop where no scatter shows (free spins would wait at their intro)
            SlotGame.roundProcessor().addCheat(java.util.Arrays.asList(20, 20, 20, 20, 20));
        }
        scene.view().spinButton().fireEvent(new PressEvent(null, 0, Pointer.TOUCH, 0, 0, 0, 0));
        for (int i = 0; i < 100 && !scene.view().autoplay().isExpanded(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue("holding spin opens the autoplay panel", scene.view().autoplay().isExpanded());
        scene.view().startButton().fireEvent(new ClickEvent(null, new Point2D()));
        for (int i = 0; i < 100 && !SlotGame.state().isAutoPlay(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue("autoplay runs", SlotGame.state().isAutoPlay());
        for (int i = 0; i < 2000 && SlotGame.state().isAutoPlay(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertFalse("autoplay stopped", SlotGame.state().isAutoPlay());
        assertEquals("autoplay played its spins", 3, stops[0]);
    }
}
