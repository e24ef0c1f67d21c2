package com.bralevo.unified.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.middle.userservice.LoginState;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A licensee that asks for the after-login message and the last-login popup shows a
 * player who logs in on the login screen both, one after another: the last login only once the
 * message is dismissed, then the login screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPopupsTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("stub.loginPopups");
        TimeZone.setDefault(deviceZone);
    }

    private final TimeZone deviceZone = TimeZone.getDefault();

    private static List<String> shownMessages() {
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .map(d -> (TextView) d.findViewById(R.id.message_textview)).filter(v -> v != null)
                .map(v -> v.getText().toString()).collect(Collectors.toList());
    }

    private static Dialog shownWith(String start) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.message_textview) != null
                && ((TextView) d.findViewById(R.id.message_textview)).getText().toString().startsWith(start)).findFirst().orElse(null);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void afterLoginMessageThenLastLogin() throws Exception {
        System.setProperty("stub.loginPopups", "true");
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // the device's zone, not the server's
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        Instant before = Instant.now().minus(Duration.ofDays(1)).truncatedTo(ChronoUnit.MINUTES);
        TestApp.loginOnScreen(main, server);

        Dialog message = TestApp.await(() -> shownWith(I18N.get("LOBBY_AFTER_LOGIN_MESSAGE")));
        String welcome = "Welcome back " + server.backend().userName + ", your last login was ";
        assertEquals(List.of(I18N.get("LOBBY_AFTER_LOGIN_MESSAGE")), shownMessages()); // one at a time
        assertTrue(main.findViewById(R.id.login_btn) != null);
        message.findViewById(R.id.positive_button).performClick();

        Dialog lastLogin = TestApp.await(() -> shownWith(welcome));
        // the date of the gateway's previousLoginTime, in the configs' format (dd/MM/yyyy HH:mm)
        assertTrue(shownMessages().get(0), shownMessages().get(0).matches(java.util.regex.Pattern.quote(welcome) + "\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        assertEquals(1, shownMessages().size());
        // the stand-in's previous login (a day before the login) at the server's time, in its zone
        // (the configs' server_time_zone, Asia/Kolkata)
        Instant shown = LocalDateTime.parse(shownMessages().get(0).substring(welcome.length()),
                DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")).atZone(ZoneId.of("Asia/Kolkata")).toInstant();
        assertTrue(shown + " after " + before, !shown.isBefore(before) && !shown.isAfter(Instant.now().minus(Duration.ofDays(1))));
        TestApp.png(lastLogin.getWindow().getDecorView(), new java.io.File("target/texts", "last_login_popup.png"));
        lastLogin.findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null && shownMessages().isEmpty() ? true : null);
    }

    /**
     * The app sent to the background right after Log in: back in it, the login closes with the player
     * logged in, and the waiting messages show.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void aLoginSentToTheBackgroundEndsBackInTheApp() throws Exception {
        server = StubServer.startOwnLoopback();
        server.backend().addWaitingMessage("player_message", "Welcome back to the casino");
        ActivityController<MainActivity> lobby = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        MainActivity main = lobby.get();
        TestApp.loginOnScreen(main, server);
        lobby.pause().stop();
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
        lobby.restart().resume();
        Dialog message = TestApp.await(() -> shownWith("Welcome back to the casino"));
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null);
        TestApp.pngSettled(message.getWindow().getDecorView(), new java.io.File("target/screens/login-background-waiting-message.png"));
    }

    /**
     * A wrong password sent to the background right after Log in: back in the app, the login shows the
     * backend's refusal as in the foreground, and a second login with the right password logs in.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void aRefusedLoginSentToTheBackgroundShowsItsError() throws Exception {
        server = StubServer.startOwnLoopback();
        ActivityController<MainActivity> lobby = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        MainActivity main = lobby.get();
        main.showLogin(false);
        EditText password = TestApp.await(() -> main.findViewById(R.id.password_field));
        ((EditText) main.findViewById(R.id.username_field)).setText(server.backend().userName);
        password.setText("wrong");
        main.findViewById(R.id.login_btn).performClick();
        lobby.pause().stop();
        TestApp.await(() -> main.middleLayer.getUserService().getLatestLoginEvent().getLoginState() == LoginState.Error ? true : null);
        lobby.restart().resume();
        Dialog alert = TestApp.await(() -> shownWith("Invalid username or password"));
        TestApp.pngSettled(alert.getWindow().getDecorView(), new java.io.File("target/screens/login-background-refused.png"));
        alert.findViewById(R.id.positive_button).performClick();
        password.setText(server.backend().password);
        TestApp.pngSettled(main.getWindow().getDecorView(), new java.io.File("target/screens/login-background-refused-again.png"));
        ScreenChecks.tap(main.findViewById(R.id.login_btn));
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null);
    }
}
