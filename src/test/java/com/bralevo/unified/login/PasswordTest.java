package com.bralevo.unified.login;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.login.changepassword.ChangePasswordFragment;
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 9, job 2: from the app's start, after a failed login the login screen's forgot password link
 * sends the player's details and on the backend's answer opens the password change, which sends the
 * old and new password: a wrong old one shows the error, else the backend keeps the new one and the
 * player is logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private static View shown(MainActivity main, Class<? extends Fragment> type) throws Exception {
        return TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return type.isInstance(f) && f.isResumed() ? f.getView() : null;
        });
    }

    @Test
    public void forgotPasswordThenChangePassword() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        main.showLogin(false);
        View login = shown(main, BaseLoginFragment.class);
        ((EditText) login.findViewById(R.id.username_field)).setText(server.backend().userName);
        ((EditText) login.findViewById(R.id.password_field)).setText("forgotten");
        login.findViewById(R.id.login_btn).performClick();
        TestApp.await(ShadowDialog::getLatestDialog).findViewById(R.id.positive_button).performClick();

        login.findViewById(R.id.forgot_password_btn).performClick();
        View forgot = shown(main, ForgotPasswordFragment.class);
        ((EditText) forgot.findViewById(R.id.date_of_birth_field)).setText("01/01/1990");
        ((EditText) forgot.findViewById(R.id.email_field)).setText("player1@example.com");
        forgot.findViewById(R.id.next_btn).performClick();

        View change = shown(main, ChangePasswordFragment.class);
        ((EditText) change.findViewById(R.id.old_password_field)).setText("forgotten");
        ((EditText) change.findViewById(R.id.new_password_field)).setText("renewed2");
        ((EditText) change.findViewById(R.id.re_enter_new_password_field)).setText("renewed2");
        change.findViewById(R.id.submit_btn).performClick();
        TextView error = change.findViewById(R.id.login_error_text);
        TestApp.await(() -> error.isShown() ? error.getText().toString() : null);
        ((EditText) change.findViewById(R.id.old_password_field)).setText(server.backend().password);
        ((EditText) change.findViewById(R.id.new_password_field)).setText("renewed2");
        ((EditText) change.findViewById(R.id.re_enter_new_password_field)).setText("renewed2");
        change.findViewById(R.id.submit_btn).performClick();
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? Boolean.TRUE : null);
        assertEquals("renewed2", server.backend().password);
    }
}
