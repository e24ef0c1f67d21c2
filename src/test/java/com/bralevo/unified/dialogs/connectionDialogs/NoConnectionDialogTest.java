package com.bralevo.unified.dialogs.connectionDialogs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bralevo.middle.userservice.UserService;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Issue 9, job 8: from the app's start, a logged-in player loses the network (the device tells, the
 * gateway's line is cut): the no-connection dialog shows; with the network back its retry reconnects,
 * logs in again and the dialog goes away.
 */
@RunWith(RobolectricTestRunner.class)
public class NoConnectionDialogTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private static void network(ConnectivityManager cm, boolean on) {
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            if (on) callback.onAvailable(cm.getActiveNetwork()); else callback.onLost(cm.getActiveNetwork());
        }
    }

    @Test
    public void lostConnectionShowsTheDialogAndRetryReconnects() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        UserService users = main.middleLayer.getUserService();
        users.login(server.backend().userName, server.backend().password, Collections.emptyMap()); // the login button's call
        TestApp.await(() -> users.getUserState().isLoggedIn() ? Boolean.TRUE : null);
        FragmentManager fm = main.getSupportFragmentManager();
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);

        server.dropConnections();
        network(cm, false);
        DialogFragment dialog = TestApp.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return (DialogFragment) fm.findFragmentByTag(ReconnectionDialogs.NO_CONNECTION_DIALOG);
        });
        TestApp.await(() -> dialog.getDialog() != null && dialog.getDialog().isShowing() ? Boolean.TRUE : null);

        network(cm, true);
        dialog.getDialog().findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> fm.findFragmentByTag(ReconnectionDialogs.NO_CONNECTION_DIALOG) == null
                && main.middleLayer.getNetwork().isConnected() && users.getUserState().isLoggedIn() ? Boolean.TRUE : null);
    }
}
