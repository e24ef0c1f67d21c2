package com.bralevo.unified.dialogs.connectionDialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bralevo.middle.userservice.UserService;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * From the app's start with a player logged in on the login screen: the gateway cuts
 * the line: one reconnection dialog shows and goes away once the app has connected and logged in
 * again; the gateway's line goes with the device online: the reconnection fails and its
 * dialog shows; the device loses its network (and the gateway can't be reached): one no-connection dialog
 * shows, and with the network and gateway back its retry reconnects, logs in again and the dialogs go away.
 */
@RunWith(RobolectricTestRunner.class)
public class NoConnectionDialogTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("robolectric.notifyCapabilityChanges");
    }

    private static void network(ConnectivityManager cm, boolean on) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (on) callback.onAvailable(cm.getActiveNetwork()); else callback.onLost(cm.getActiveNetwork());
        }
    }

    private static long noConnectionDialogs() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.message_textview) != null && I18N.get("LOBBY_NO_INTERNET_MESSAGE")
                .equals(((TextView) d.findViewById(R.id.message_textview)).getText().toString())).count();
    }

    private static long reconnectionDialogs(boolean showing) {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.loaderImageView) != null && (!showing || d.isShowing())).count();
    }

    @Test
    public void lostConnectionShowsTheDialogUntilReconnected() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        UserService users = main.middleLayer.getUserService();
        TestApp.loginOnScreen(main, server);
        TestApp.await(() -> users.getUserState().isLoggedIn() && main.findViewById(R.id.login_btn) == null ? true : null);

        server.dropConnections();
        TestApp.await(() -> reconnectionDialogs(false) > 0 ? true : null);
        TestApp.await(() -> reconnectionDialogs(true) == 0 && main.middleLayer.getNetwork().isConnected()
                && users.getUserState().isLoggedIn() ? true : null);
        assertEquals(1, reconnectionDialogs(false));

        // the gateway goes down with the device online: the reconnection fails and says so, the player
        // stays logged in; the gateway comes back
        FragmentManager fm = main.getSupportFragmentManager();
        server.gatewayLine(false);
        Dialog failed = TestApp.await(() -> {
            DialogFragment f = (DialogFragment) fm.findFragmentByTag(ReconnectionDialogs.CANNOT_CONNECT_DIALOG);
            return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog() : null;
        });
        assertEquals(I18N.get("LOBBY_RECONNECTION_CANNOT_CONNECT"), ((TextView) failed.findViewById(R.id.message_textview)).getText().toString());
        assertTrue(users.getUserState().isLoggedIn());
        server.gatewayLine(true);

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        System.setProperty("robolectric.notifyCapabilityChanges", "false"); // the device's news come from network()
        network(cm, false); // the device loses its network; a moment on (on the app's clock) the gateway's line goes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.gatewayLine(false);
        TestApp.await(() -> main.middleLayer.getNetwork().isConnected() ? null : true);
        DialogFragment noConnection = TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the manager looks again 2.5 s on
            return (DialogFragment) fm.findFragmentByTag(ReconnectionDialogs.NO_CONNECTION_DIALOG);
        });
        Dialog shown = TestApp.await(() -> noConnection.getDialog() != null && noConnection.getDialog().isShowing() ? noConnection.getDialog() : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the later checks add none
        assertEquals(1, noConnectionDialogs());
        server.gatewayLine(true);
        network(cm, true);
        shown.findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> fm.findFragmentByTag(ReconnectionDialogs.NO_CONNECTION_DIALOG) == null && reconnectionDialogs(true) == 0
                && fm.findFragmentByTag(ReconnectionDialogs.CANNOT_CONNECT_DIALOG) == null
                && main.middleLayer.getNetwork().isConnected() && users.getUserState().isLoggedIn() ? true : null);
    }

    /**
     * The gateway goes down with the device online: the cannot-connect dialog's OK logs the player
     * out (the logout ends at its timeout at the latest) and the lobby shows the login; with the gateway back the
     * player logs in again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void okOnCannotConnectLogsOutWhileTheGatewayIsDown() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        UserService users = main.middleLayer.getUserService();
        TestApp.loginOnScreen(main, server);
        TestApp.await(() -> users.getUserState().isLoggedIn() && main.findViewById(R.id.login_btn) == null ? true : null);
        FragmentManager fm = main.getSupportFragmentManager();
        server.gatewayLine(false);
        Dialog failed = TestApp.await(() -> {
            DialogFragment f = (DialogFragment) fm.findFragmentByTag(ReconnectionDialogs.CANNOT_CONNECT_DIALOG);
            return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog() : null;
        });
        failed.findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> !users.getUserState().isLoggedIn() && fm.findFragmentByTag(ReconnectionDialogs.CANNOT_CONNECT_DIALOG) == null
                && TestApp.views(main, TextView.class).stream().anyMatch(v -> v.isShown() && v.getId() == R.id.header_login_textview) ? true : null);
        TestApp.png(main.getWindow().getDecorView(), new File("target/screens/logged-out-gateway-down.png"));
        server.gatewayLine(true);
        TestApp.loginOnScreen(main, server);
        TestApp.await(() -> users.getUserState().isLoggedIn() && main.middleLayer.getNetwork().isConnected() ? true : null);
    }

    /**
     * The device goes offline, the backend's balance changes meanwhile (a bet of 12.50), the device
     * comes back and Retry reconnects: the header shows the backend's balance, as after a login.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reconnectingShowsTheBackendsBalance() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        UserService users = main.middleLayer.getUserService();
        TestApp.loginOnScreen(main, server);
        TestApp.await(() -> users.getUserState().isLoggedIn() && main.findViewById(R.id.login_btn) == null ? true : null);
        String before = users.getBalanceManager().formatMoney(server.backend().balance(), server.backend().currency);
        TestApp.await(() -> before.equals(users.getUserState().getFormattedButtonBalance(null)) ? true : null);

        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        System.setProperty("robolectric.notifyCapabilityChanges", "false");
        network(cm, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.gatewayLine(false);
        FragmentManager fm = main.getSupportFragmentManager();
        DialogFragment noConnection = TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return (DialogFragment) fm.findFragmentByTag(ReconnectionDialogs.NO_CONNECTION_DIALOG);
        });
        Dialog shown = TestApp.await(() -> noConnection.getDialog() != null && noConnection.getDialog().isShowing() ? noConnection.getDialog() : null);
        Method debit = server.backend().getClass().getDeclaredMethod("debit", long.class);
        debit.setAccessible(true);
        debit.invoke(server.backend(), 1250L); // a bet of 12.50 on the backend while the device is offline
        String after = users.getBalanceManager().formatMoney(server.backend().balance(), server.backend().currency);
        server.gatewayLine(true);
        network(cm, true);
        shown.findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> fm.findFragmentByTag(ReconnectionDialogs.NO_CONNECTION_DIALOG) == null && reconnectionDialogs(true) == 0
                && main.middleLayer.getNetwork().isConnected() && users.getUserState().isLoggedIn() ? true : null);
        TestApp.await(() -> TestApp.views(main, TextView.class).stream()
                .filter(v -> v.isShown() && v.getText().toString().equals(after)).findFirst().orElse(null));
        TestApp.png(main.getWindow().getDecorView(), new File("target/screens/balance-after-reconnect.png"));
    }
}
