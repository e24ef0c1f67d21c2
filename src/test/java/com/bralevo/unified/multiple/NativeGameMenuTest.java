package com.bralevo.unified.multiple;

import static org.junit.Assert.assertFalse;


import androidx.fragment.app.DialogFragment;

import com.bralevo.game.activity.GameStage;
import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.bj.core.main.BjView;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 11 job 5, native parts: from a running native game (the blackjack tile), back and the game's own requests reach the lobby. */
@RunWith(RobolectricTestRunner.class)
public class NativeGameMenuTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.start(0, 0, 0);
    }

    @After
    public void stop() {
        if (GameLaunchTest.hostRun != null) GameLaunchTest.hostRun.pause().stop().destroy();
        GameLaunchTest.hostRun = null;
        server.stop();
        GameContext.unregister();
        AutotestApi.setStage(null);
        com.bralevo.game.canvas.G2D.use(null);
    }

    /** Back over the game goes through the game's fragment: it asks the player before the game closes. */
    @Test
    public void backOverTheNativeGameAsksBeforeClosingIt() throws Exception {
        MultipleGamesActivity host = blackjack();
        host.onBackPressed();
        DialogFragment ask = (DialogFragment) TestApp.await(() -> host.getSupportFragmentManager().findFragmentByTag("close_game"));
        assertFalse(host.isFinishing());
        TestApp.await(ask::getView).findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> host.isFinishing() ? Boolean.TRUE : null);
    }

    /** The table's lobby button: the game's request reaches the lobby, which closes the game. */
    @Test
    public void theGamesLobbyRequestClosesTheGame() throws Exception {
        MultipleGamesActivity host = blackjack();
        // what the table's lobby (cancel) button sends
        ((RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER)).sendGoToPageRequest("lobby");
        TestApp.await(() -> host.isFinishing() ? Boolean.TRUE : null);
    }

    private MultipleGamesActivity blackjack() throws Exception {
        return blackjack(TestApp.startMain(server), R.id.play_demo_btn);
    }

    private MultipleGamesActivity blackjack(com.bralevo.unified.MainActivity main, int play) throws Exception {
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi");
        GameLaunchTest.install("bj_mh5", "002_bralevo/src/main/assets/games/bj");
        MultipleGamesActivity host = GameLaunchTest.play(main, "Blackjack", play);
        GameLaunchTest.run(() -> AutotestApi.getStage() instanceof GameStage && ((GameStage) AutotestApi.getStage()).current() != null
                && ((GameStage) AutotestApi.getStage()).current().getView() instanceof BjView ? Boolean.TRUE : null);
        return host;
    }
}
