/*
 * Sets the stub server's age verification status to in-process through a system property before
 * starting the server, opens the main activity and logs in on the login screen. It then searches
 * the fragment tree for the age verification dialog and checks that the dialog's status is
 * IN_PROCESS and that its close button and container do not overlap. Next it taps close, confirms
 * the newer dialog that appears, and waits until the user service reports the player logged out.
 * The server field and the system property are shared with tearDown, which resets both after each
 * test.
 */
package com.bralevo.unified.dialogs.ageverification;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bralevo.middle.ums.message.data.AgeVerificationStatus;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A player whose age check the backend reports in process gets the age
 * verification dialog after logging in on the login screen; its close button offers the logout,
 * which logs the player out.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeVerificationTest {
    /**
     * Stays null if the test fails before starting the server, which is why tearDown checks it.
     */
    private StubServer server;


    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        // System properties are JVM-wide, so the in-process status would otherwise leak into later
        // tests that start their own stub server.
        System.clearProperty("stub.ageVerificationStatus");
    }

    /**
     * Depth-first search that checks each fragment of the manager, then recurses into that
     * fragment's child manager, and returns the first match. It returns null when no such dialog
     * is attached, which the await lambda treats as not yet.
     */
    private static AgeVerificationDialog find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof AgeVerificationDialog) return (AgeVerificationDialog) f;
            AgeVerificationDialog inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void ageVerificationShowsAfterLoginAndItsCloseLogsOut() throws Exception {
        System.setProperty("stub.ageVerificationStatus", "inprocess");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);

        AgeVerificationDialog dialog = TestApp.await(() -> find(main.getSupportFragmentManager()));
        assertEquals(AgeVerificationStatus.IN_PROCESS, dialog.getStatus());
        View page = TestApp.await(() -> dialog.getView());
        ScreenChecks.assertApart(page.findViewById(R.id.btn_close), page.findViewById(R.id.container)); // close above the page
        page.findViewById(R.id.btn_close).performClick();
        // Comparing with the age dialog's own Dialog keeps it from being taken for the logout
        // prompt. The lambda yields null until some newer dialog is the latest shown one.
        Dialog logout = TestApp.await(() -> ShadowDialog.getLatestDialog() != dialog.getDialog() ? ShadowDialog.getLatestDialog() : null);
        logout.findViewById(R.id.positive_button).performClick();
        // Yields null while the player is still logged in and true once logged out, so this waits
        // for the logout to finish.
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? null : true);
    }
}
