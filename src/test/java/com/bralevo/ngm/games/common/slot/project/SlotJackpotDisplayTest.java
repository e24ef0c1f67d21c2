package com.bralevo.ngm.games.common.slot.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralevo.ngm.android.sparta.SpartaStartTest;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.games.common.slot.model.common.ISpinResult;
import com.bralevo.nativeclient.games.event.delegate.GameEventsCore2Delegate;
import com.bralevo.ngm.games.common.core.platform.events.HelpPanelEvent;
import com.bralevo.ngm.games.common.core.platform.events.PaytableEvent;
import com.bralevo.ngm.games.common.slot.ui.stage.PaytableScene;
import com.bralevo.ngm.games.common.sparta.stage.SpartaMainScene;
import com.bralevo.ngm.games.common.sparta.stage.SpartaMainView;
import com.bralevo.stub.server.StubServer;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.widget.controls.natives.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Issue 15 job 4 (jackpot, help, paytable), for real money on the stand-in backend: a spin feeds the
 * backend's Marvel jackpots and the slot's jackpot display follows the backend's notification; the
 * host's help button shows the help page in the game's web view (the host stays), its paytable button shows the paytable scene.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SlotJackpotDisplayTest {

    private SpartaStartTest.SpartaHost host;
    private StubServer server;

    @After
    public void tearDown() {
        SpartaStartTest.endForRealMoney(host, server);
    }

    @Test
    public void helpPaytableAndJackpotsFollowTheBackend() throws Exception {
        server = StubServer.start(0, 0, 0);
        List<String> requests = new ArrayList<>();
        // the host's platform side: it hears the game's requests and accepts what it is asked
        host = SpartaStartTest.startForRealMoney(server, (target, message, callback) -> {
            requests.add(message);
            if (callback != null) callback.done("{}");
        });
        assertTrue("the game started", Stage.getCurrentScene() instanceof SpartaMainScene);
        SpartaMainView view = ((SpartaMainScene<?>) Stage.getCurrentScene()).view();
        SlotGame.user().getBalance().init(server.backend().balance());

        // a spin feeds the backend's Marvel jackpots: the game's jackpot display follows its notification
        SlotGame.roundProcessor().playRound(new ResultCallback<ISpinResult>() {
            @Override
            public void done(ISpinResult result) {
            }

            @Override
            public void error() {
            }
        });
        String pool = SlotGame.formatAmount(server.backend().jackpot(4));
        for (int i = 0; i < 200 && !(pool = SlotGame.formatAmount(server.backend().jackpot(4))).equals(view.powerUltimateLabel().getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(server.backend().jackpot(4) > 10_000_000);
        assertEquals("the jackpot display shows the backend's jackpot", pool, view.powerUltimateLabel().getText());
        assertEquals(SlotGame.formatAmount(server.backend().jackpot(1)), view.powerLabel().getText());

        // the host's help and paytable buttons (their game events): the help page shows in the game's
        // web view over the game, the host stays (asked to go to no page); the paytable shows as the game's scene
        new GameEventsCore2Delegate().fireEvent(new HelpPanelEvent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        WebView help = (WebView) Stage.getCurrentScene().root().getChildren().stream().filter(w -> w instanceof WebView).findFirst().get();
        assertTrue(help.getWebView().getLocation(), help.getWebView().getLocation().contains("help_template.html"));
        assertTrue(requests.stream().anyMatch(r -> r.contains("ISetActiveSceneRequest") && r.contains("help")));
        assertFalse(requests.stream().anyMatch(r -> r.contains("GoToPageRequest")));
        assertFalse("the game's host stays", host.isFinishing());
        new GameEventsCore2Delegate().fireEvent(new PaytableEvent());
        for (int i = 0; i < 100 && !(Stage.getCurrentScene() instanceof PaytableScene); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("the paytable shows", Stage.getCurrentScene() instanceof PaytableScene);
    }
}
