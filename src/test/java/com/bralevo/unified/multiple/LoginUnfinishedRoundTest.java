/*
 * Checks that the unfinished rounds offered at login belong to the player who logs in. The test
 * registers a second player by posting to the stub server's registration page and leaves a
 * blackjack round unfinished through UnfinishedRoundTest. It then logs out and in as player2, and
 * finally as the server's own user, watching for the unfinished-round dialog. logout and login
 * drive the UserService and the login screen's fields and wait on the user state. stop clears the
 * seed property, the game host, the server, the game context, the autotest stage and the canvas
 * brush.
 */
package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.context.GameContext;
import com.bralevo.middle.userservice.UserService;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The login asks the server for the player's unfinished rounds afresh. A blackjack round left dealt,
 * then a logout: the next player is not offered it, its own player is after their next login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNG
public class LoginUnfinishedRoundTest {
    private StubServer server;

    @After
    public void stop() throws Exception {
        System.clearProperty("stub.seed");
        GameLaunchTest.closeHost();
        server.stop();
        GameContext.unregister();
        AutotestApi.setStage(null);
        com.bralevo.game.canvas.G2D.use(null);
    }

    @Test
    public void theRoundIsOfferedToItsOwnPlayerAfterLogoutAndLogin() throws Exception {
        server = StubServer.startOwnLoopback();
        // Writing to the output stream after setDoOutput(true) sends the credentials as a POST
        // form body.
        java.net.HttpURLConnection join = (java.net.HttpURLConnection) new java.net.URL( // a second player registers
                "http://" + server.ports().pasHost + "/pages/registration").openConnection();
        join.setDoOutput(true);
        join.getOutputStream().write("username=player2&password=second2".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // A 200 response means the stub server accepted the second player.
        assertEquals(200, join.getResponseCode());
        // The round is left dealt for the server's own user, and the main screen is returned.
        MainActivity main = UnfinishedRoundTest.roundLeftUnfinished(server);

        logout(main);
        login(main, "player2", "second2");
        // the login closes once its popups are done
        assertEquals("player2 is offered no round", "closed", TestApp.await(() -> offered() != null ? "offered"
                : main.findViewById(R.id.login_btn) == null ? "closed" : null));
        logout(main);
        // Logs back in with the credentials of the round's own player.
        login(main, server.backend().userName, server.backend().password);
        Dialog asked = TestApp.await(LoginUnfinishedRoundTest::offered);
        TestApp.pngSettled(asked.getWindow().getDecorView(), new File("target/screens/unfinished-round-after-relogin.png"));
    }

    /** The unfinished-round dialog, shown; else null. */
    private static Dialog offered() {
        // Among the dialogs Robolectric recorded as shown, only one still showing with a
        // gamesListView counts.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.gamesListView) != null).findFirst().orElse(null);
    }

    private static void logout(MainActivity main) throws Exception {
        UserService users = main.middleLayer.getUserService();
        users.forceLogout();
        // The lambda yields null while the user is still logged in, so await keeps polling.
        TestApp.await(() -> users.getUserState().isLoggedIn() ? null : true);
    }

    private static void login(MainActivity main, String name, String password) throws Exception {
        main.showLogin(false);
        // The fields are filled only after the login button exists.
        TestApp.await(() -> main.findViewById(R.id.login_btn));
        ((EditText) main.findViewById(R.id.username_field)).setText(name);
        ((EditText) main.findViewById(R.id.password_field)).setText(password);
        main.findViewById(R.id.login_btn).performClick();
        // Waits until the user service reports the player logged in.
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
    }
}
