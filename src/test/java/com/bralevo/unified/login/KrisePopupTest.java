package com.bralevo.unified.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.multiple.MultipleGamesActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 55 item 7: with the licensee's KRise on and no unfinished round, the login asks for the pending KRise game
 * (stub.krisePending): its popup shows after the login and its button starts the game, the login closing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNG
public class KrisePopupTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("stub.krisePending");
    }

    @Test
    public void thePendingKriseGameIsOfferedAfterALoginAndItsButtonStartsIt() throws Exception {
        System.setProperty("stub.krisePending", "h5roulette");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        String message = I18N.get("LOBBY_KRISE_PENDING_MESSAGE");
        Dialog offered = TestApp.await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.message_textview) instanceof TextView
                && ((TextView) d.findViewById(R.id.message_textview)).getText().toString().equals(message)).findFirst().orElse(null));
        TestApp.pngSettled(offered.getWindow().getDecorView(), new File("target/issue55/krise-pending-after-login.png"));
        ScreenChecks.tap(offered.findViewById(R.id.positive_button));
        Intent launch = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        assertEquals(MultipleGamesActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("h5roulette", ((LaunchGameParams) launch.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS)).getGameId());
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null); // the login closed
    }
}
