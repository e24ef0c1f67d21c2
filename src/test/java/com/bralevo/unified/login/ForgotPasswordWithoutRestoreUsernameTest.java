/*
 * Checks under Robolectric, with the stub server started under stub.restoreUsername=false, that
 * the forgot-password screen hides its restore-username part, takes the player's details, and
 * moves on to the password change. tearDown stops the server and clears the property so later
 * tests start without it. A helper waits until the fragment in the main container is of a given
 * type and resumed.
 */
package com.bralevo.unified.login;

import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.login.changepassword.ChangePasswordFragment;
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * For a licensee whose settings have no restore_username (stub.restoreUsername=false) the login's
 * forgot password opens its screen, without the restore-username part, and sends the player's details.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNG
public class ForgotPasswordWithoutRestoreUsernameTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("stub.restoreUsername");
    }

    @Test
    public void forgotPasswordWorksWithoutRestoreUsername() throws Exception {
        // Set before startOwnLoopback, and cleared in tearDown.
        System.setProperty("stub.restoreUsername", "false");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        main.showLogin(false);
        // The click happens only after the login screen is resumed.
        shown(main, BaseLoginFragment.class).findViewById(R.id.forgot_password_btn).performClick();
        View forgot = shown(main, ForgotPasswordFragment.class);
        // isShown is false when the view or any ancestor is not visible, so the check passes
        // whether the part itself or a parent of it is hidden.
        assertFalse(forgot.findViewById(R.id.restore_username_container).isShown());
        ((EditText) forgot.findViewById(R.id.username_field)).setText(server.backend().userName);
        ((EditText) forgot.findViewById(R.id.date_of_birth_field)).setText("01/01/1990");
        ((EditText) forgot.findViewById(R.id.email_field)).setText("player1@example.com");
        // The snapshot is taken with the fields filled and before Next is pressed.
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens/forgot-password-no-restore-username.png"));
        forgot.findViewById(R.id.next_btn).performClick();
        shown(main, ChangePasswordFragment.class); // the backend's answer opens the password change
    }

    /**
     * Through TestApp.await, returns the view of the fragment in R.id.container once it is of the
     * type and resumed; any other fragment, or one not yet resumed, yields null and the wait goes
     * on.
     */
    private static View shown(MainActivity main, Class<? extends Fragment> type) throws Exception {
        return TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return type.isInstance(f) && f.isResumed() ? f.getView() : null;
        });
    }
}
