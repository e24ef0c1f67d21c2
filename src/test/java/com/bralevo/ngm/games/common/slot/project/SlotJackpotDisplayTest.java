package com.bralevo.ngm.games.common.slot.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.core.client.services.proxy.DynamicProxyNetworkManager;
import com.bralevo.core.client.socket.json.JsonSocketConnector;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.SimpleEventBus;
import com.bralevo.ngm.android.sparta.SpartaStartTest;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.games.common.core.context.Network;
import com.bralevo.ngm.games.common.core.events.JackpotEvent;
import com.bralevo.ngm.games.common.core.ui.controller.MarvelController;
import com.bralevo.ngm.games.common.core.ui.view.IMarvelView;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.nativeclient.games.event.delegate.GameEventsCore2Delegate;
import com.bralevo.ngm.games.common.core.platform.events.HelpPanelEvent;
import com.bralevo.ngm.games.common.core.platform.events.PaytableEvent;
import com.bralevo.ngm.games.common.slot.ui.stage.PaytableScene;
import com.bralevo.ngm.games.common.sparta.stage.SpartaMainScene;
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.widget.controls.Label;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Issue 15 job 4 (paytable, help, jackpot): the host's help button asks the platform for the help
 * page, its paytable button shows the paytable scene; in demo mode the sparta slot's Marvel jackpot display shows the demo
 * jackpots and follows their growth; a jackpot won on a spin (the offline server's jackpot
 * notification) reaches the game as a started jackpot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SlotJackpotDisplayTest {

    private SpartaStartTest.SpartaHost host;

    @After
    public void tearDown() {
        if (host != null) host.shutdown();
        SpartaStartTest.platform = null;
        GameContext.unregister();
    }

    @Test
    public void displayFollowsTheJackpots() throws Exception {
        SpartaStartTest.manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), 1, null));
        GameContext.register(new GameContext.Default(Project.timer(), null, new SimpleEventBus()));
        GameContext.set("getNetworkManager", SpartaStartTest.manager);
        List<String> requests = new ArrayList<>();
        SpartaStartTest.platform = (target, message, callback) -> requests.add(message);
        host = SpartaStartTest.start();
        assertTrue("the game started", Stage.getCurrentScene() instanceof SpartaMainScene);

        // the host's help and paytable buttons (their game events): the platform is asked for the
        // help page; the paytable shows as the game's scene
        new GameEventsCore2Delegate().fireEvent(new HelpPanelEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue("the platform shows the help page", requests.stream().anyMatch(
                r -> r.contains("GoToPageRequest") && r.contains("help_template.html")));
        new GameEventsCore2Delegate().fireEvent(new PaytableEvent());
        for (int i = 0; i < 100 && !(Stage.getCurrentScene() instanceof PaytableScene); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("the paytable shows", Stage.getCurrentScene() instanceof PaytableScene);

        Label[] labels = {new Label(), new Label(), new Label(), new Label()};
        MarvelController jackpot = new MarvelController(null, new IMarvelView() {
            public Label powerLabel() { return labels[0]; }
            public Label powerExtraLabel() { return labels[1]; }
            public Label powerSuperLabel() { return labels[2]; }
            public Label powerUltimateLabel() { return labels[3]; }
        });
        jackpot.startJackpotNotifier();
        assertEquals(com.bralevo.ngm.games.common.core.context.GameContext.formatAmount(100000), labels[0].getText());
        // the game's timer runs on the platform's (real) time
        String grown = com.bralevo.ngm.games.common.core.context.GameContext.formatAmount(10000100);
        for (int i = 0; i < 100 && !grown.equals(labels[3].getText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(com.bralevo.ngm.games.common.core.context.GameContext.formatAmount(10000100), labels[3].getText());

        List<JackpotEvent> won = new ArrayList<>();
        Events.addHandler(JackpotEvent.class, won::add);
        Network.getServiceImplementation(IGameService.class).chat(null, "test 0,0,0,0,0 marvel_jackpot");
        SlotGame.roundProcessor().playRound(new ResultCallback<ISpinResult>() {
            @Override
            public void done(ISpinResult result) {
            }

            @Override
            public void error() {
            }
        });
        for (int i = 0; i < 100 && won.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals("the jackpot win reached the game", 1, won.size());
        assertTrue(won.get(0).isStarted());
        jackpot.reset();
    }
}
