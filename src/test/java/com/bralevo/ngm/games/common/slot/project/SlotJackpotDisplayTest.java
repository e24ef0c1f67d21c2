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
import com.bralevo.ngm.uicore.project.Events;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.widget.controls.Label;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Issue 15 job 4 (jackpot): in demo mode the sparta slot's Marvel jackpot display shows the demo
 * jackpots and follows their growth; a jackpot won on a spin (the offline server's jackpot
 * notification) reaches the game as a started jackpot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SlotJackpotDisplayTest {

    @After
    public void tearDown() {
        GameContext.unregister();
    }

    @Test
    public void displayFollowsTheJackpots() throws Exception {
        SpartaStartTest.manager = new DynamicProxyNetworkManager(new JsonSocketConnector(
                Executors.newSingleThreadExecutor(), InetAddress.getLoopbackAddress(), 1, null));
        GameContext.register(new GameContext.Default(Project.timer(), null, new SimpleEventBus()));
        GameContext.set("getNetworkManager", SpartaStartTest.manager);
        Robolectric.buildActivity(SpartaStartTest.SpartaHost.class).setup();
        for (int i = 0; i < 200 && SlotGame.engine() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("the game started", SlotGame.engine());

        Label[] labels = {new Label(), new Label(), new Label(), new Label()};
        MarvelController jackpot = new MarvelController(null, new IMarvelView() {
            public Label powerLabel() { return labels[0]; }
            public Label powerExtraLabel() { return labels[1]; }
            public Label powerSuperLabel() { return labels[2]; }
            public Label powerUltimateLabel() { return labels[3]; }
        });
        jackpot.startJackpotNotifier();
        assertEquals(com.bralevo.ngm.games.common.core.context.GameContext.formatAmount(100000), labels[0].getText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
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
