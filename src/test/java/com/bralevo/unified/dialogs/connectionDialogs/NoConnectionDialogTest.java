package com.bralevo.unified.dialogs.connectionDialogs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.bralevo.middle.Lobby;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.commons.ReconnectionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Issue 9, job 8: the no-connection dialog the reconnection manager asks the app's lobby for shows
 * over the screen (before any config is loaded), and goes away when the connection is back.
 */
@RunWith(RobolectricTestRunner.class)
public class NoConnectionDialogTest {

    @Test
    public void noConnectionDialogShowsAndGoesAwayOnReconnect() {
        Lobby lobby = ((LobbyApplication) RuntimeEnvironment.getApplication()).getMiddleLayer().getLobby();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        lobby.showNoConnectionDialog(fragmentManager, ReconnectionManager.DialogAction.Retry);
        fragmentManager.executePendingTransactions();
        assertTrue(lobby.isNoConnectionDialogVisible(fragmentManager));

        lobby.hideNoConnectionDialog(fragmentManager);
        fragmentManager.executePendingTransactions();
        assertFalse(lobby.isNoConnectionDialogVisible(fragmentManager));
    }
}
