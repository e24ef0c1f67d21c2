/*
 * Checks a day-long self-exclusion at login against the stub server. The first test logs in,
 * self-excludes through the game service and waits until the backend records that span for the
 * user. It then logs out through the menu's confirmation and logs in again, which brings the
 * refusal dialog. The second test first registers player2 over HTTP and shows that player2 still
 * logs in while the first player is excluded. Each test starts its own server in the shared field,
 * and tearDown stops it.
 */
package com.bralevo.unified.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A player who excluded themselves for a day (what Spain's loss limit ends in: SpainRegulation.excludePlayer's
 * IGameService.selfExclude) and logged out is refused at the next login, the backend's message shown as for a refused login.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfExclusionLoginTest {
    /**
     * Null until a test starts its server; tearDown checks for that.
     */
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNG
    public void aSelfExcludedPlayersLoginIsRefusedWithTheBackendsMessage() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? Boolean.TRUE : null);
        // 24 * 60 = 1440 minutes, one day.
        main.middleLayer.getNetwork().getNetworkManager().getServiceImplementation(IGameService.class).selfExclude("0", 24 * 60);
        // await returns the minutes the backend recorded once they are non-null, so this checks
        // that exactly 1440 arrived.
        assertEquals(Integer.valueOf(24 * 60), TestApp.await(() -> server.backend().selfExclusionMinutes(server.backend().userName)));

        TestApp.openMenuRow(main, "LOBBY_MENU_LOGOUT");
        // The latest dialog is the logout confirmation; it is kept so the refusal can be told
        // apart from it.
        Dialog confirm = TestApp.await(ShadowDialog::getLatestDialog);
        confirm.findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? null : Boolean.TRUE);

        TestApp.loginOnScreen(main, server); // the right password
        // Compared by reference, the confirmation stays the latest dialog until a new one is
        // shown, so the wait returns only the refusal.
        Dialog refused = TestApp.await(() -> ShadowDialog.getLatestDialog() != confirm ? ShadowDialog.getLatestDialog() : null);
        TextView message = refused.findViewById(R.id.message_textview);
        assertTrue(message.isShown());
        // The message text is also the failure message, so a mismatch shows what the backend sent.
        assertTrue(message.getText().toString(), message.getText().toString().startsWith("You have excluded yourself from play until "));
        assertFalse(main.middleLayer.getUserService().getUserState().isLoggedIn());
        TestApp.pngSettled(refused.getWindow().getDecorView(), new File("target/screens/self-excluded-login.png"));
        // Closes the refusal; the check below runs with it dismissed.
        refused.findViewById(R.id.positive_button).performClick();
        // the login screen stays, its user name kept
        assertEquals(server.backend().userName, ((EditText) main.findViewById(R.id.username_field)).getText().toString());
    }

    /** A self-exclusion is its own player's: while the first player's lasts, a second player logs in. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNG
    public void aSecondPlayerLogsInWhileTheFirstIsExcluded() throws Exception {
        server = StubServer.startOwnLoopback();
        // the second player joins on the registration page (what its form posts)
        java.net.HttpURLConnection join = (java.net.HttpURLConnection) new java.net.URL(
                "http://" + server.ports().pasHost + "/pages/registration").openConnection();
        // With setDoOutput and the body written, HttpURLConnection sends the request as a POST.
        join.setDoOutput(true);
        join.getOutputStream().write("username=player2&password=second2".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // getResponseCode completes the request; 200 means player2 exists before the app starts.
        assertEquals(200, join.getResponseCode());
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? Boolean.TRUE : null);
        main.middleLayer.getNetwork().getNetworkManager().getServiceImplementation(IGameService.class).selfExclude("0", 24 * 60);
        // Only waits for the record; the first test checks its value.
        TestApp.await(() -> server.backend().selfExclusionMinutes(server.backend().userName));
        TestApp.openMenuRow(main, "LOBBY_MENU_LOGOUT");
        TestApp.await(ShadowDialog::getLatestDialog).findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? null : Boolean.TRUE);

        // Opens the login screen again; the wait below holds until its login button exists.
        main.showLogin(false);
        TestApp.await(() -> main.findViewById(R.id.login_btn));
        ((EditText) main.findViewById(R.id.username_field)).setText("player2");
        ((EditText) main.findViewById(R.id.password_field)).setText("second2");
        main.findViewById(R.id.login_btn).performClick();
        // This login must succeed although the first player's exclusion is still recorded.
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? Boolean.TRUE : null);
        assertEquals("player2", main.middleLayer.getUserService().getUserState().getUserName());
        // The login button leaving the screen shows that the login screen closed for player2.
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? Boolean.TRUE : null);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens/second-player-logged-in.png"));
    }
}
