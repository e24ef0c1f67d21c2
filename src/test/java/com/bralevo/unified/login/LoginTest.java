package com.bralevo.unified.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 9, job 1: from the app's start, the login screen the header's login button opens: empty
 * fields show the code's message, a wrong password the backend's message in an alert, the stand-in's
 * user logs in and the main screen's header then shows the stand-in's balance instead of the login button;
 * the more menu's logout row logs out after the alert's confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void loginFromTheLoginScreen() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        main.showLogin(false); // what the header's login button (HeaderPresenter.loginButtonClicked) calls
        TestApp.await(() -> main.findViewById(R.id.login_btn));
        EditText user = main.findViewById(R.id.username_field);
        EditText password = main.findViewById(R.id.password_field);
        TextView error = main.findViewById(R.id.login_error_text);

        main.findViewById(R.id.login_btn).performClick();
        assertEquals(I18N.get("LOBBY_ERROR_LOGIN_USER_NAME_AND_PASSWORD_EMPTY"), error.getText().toString());

        user.setText(server.backend().userName);
        password.setText("wrong");
        main.findViewById(R.id.login_btn).performClick();
        Dialog alert = TestApp.await(ShadowDialog::getLatestDialog);
        TextView message = alert.findViewById(R.id.message_textview);
        assertEquals("Invalid username or password", message.getText().toString());
        alert.findViewById(R.id.positive_button).performClick();

        password.setText(server.backend().password);
        main.findViewById(R.id.login_btn).performClick();
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? Boolean.TRUE : null);
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? Boolean.TRUE : null);
        assertEquals(server.backend().userName, main.middleLayer.getUserService().getUserState().getUserName());
        String shownBalance = main.middleLayer.getUserService().getBalanceManager()
                .formatMoney(server.backend().balance(), server.backend().currency); // the stand-in's balance
        TestApp.await(() -> shownBalance.equals(main.middleLayer.getUserService().getUserState()
                .getFormattedButtonBalance(null)) ? Boolean.TRUE : null);
        TestApp.await(() -> TestApp.views(main, TextView.class).stream()
                .filter(v -> v.isShown() && v.getText().toString().equals(shownBalance)).findFirst().orElse(null));
        assertNull(TestApp.views(main, TextView.class).stream()
                .filter(v -> v.isShown() && v.getId() == R.id.header_login_textview).findFirst().orElse(null));

        // log out from the menu: the more tab's logout row, then the alert's logout button
        TestApp.openMenuRow(main, "LOBBY_MENU_LOGOUT");
        Dialog confirm = TestApp.await(() -> ShadowDialog.getLatestDialog() != alert ? ShadowDialog.getLatestDialog() : null);
        confirm.findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? null : Boolean.TRUE);
        TestApp.await(() -> TestApp.views(main, TextView.class).stream()
                .filter(v -> v.isShown() && v.getId() == R.id.header_login_textview).findFirst().orElse(null));
    }
}
