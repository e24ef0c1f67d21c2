package com.bralevo.unified.multiple;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A password login logs the player in to the casino gateway with PAS's casino token, as the stand-in's
 * gateway answers a real-money game's requests only on a connection whose casino login succeeded.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNG
public class CasinoLoginTest {
    private StubServer server;

    @After
    public void stop() throws Exception {
        GameLaunchTest.closeHost();
        GameLaunchTest.dropNotices();
        server.stop();
        GameContext.unregister();
        AutotestApi.setStage(null);
        com.bralevo.game.canvas.G2D.use(null);
    }

    @Test
    public void aRealMoneyTableLogsInAfterAPasswordLogin() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = GameLaunchTest.loggedIn(server);
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi"); // the table's art is made for 1280x800
        BlackjackRoundTest.openTable(main); // the gateway answered the table's login: its limits for real money
        BlackjackRoundTest.screenshot("casino-login-table");
    }
}
