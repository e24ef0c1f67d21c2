package com.bralevo.unified.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.login.changepassword.ChangePasswordFragment;
import com.bralevo.unified.login.forgotpassword.ForgotPasswordFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the app's start, the login screen the header's login button opens: empty
 * fields show the code's message, a wrong password the backend's message in an alert, the stand-in's
 * user logs in and the main screen's header then shows the stand-in's balance instead of the login button;
 * the more menu's logout row logs out after the alert's confirmation. After a refused login, forgot
 * password, then the password change: a wrong old password shows the backend's answer, the right one changes
 * it, logs in and shows the success message, which stays until the player closes it (the login and
 * change screens are gone then).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** A balance whose cents a double holds inexactly (4.35) reaches the games' balance whole, not a cent short. */
    @Test
    public void theGameBalanceKeepsEveryCent() throws Exception {
        System.setProperty("stub.balanceCents", "435");
        try {
            server = StubServer.startOwnLoopback();
        } finally {
            System.clearProperty("stub.balanceCents");
        }
        MainActivity main = TestApp.startMain(server);
        main.middleLayer.getUserService().login(server.backend().userName, server.backend().password, Collections.emptyMap());
        long gameBalance = TestApp.await(() -> {
            long cents = main.middleLayer.getRepository().getUserInfo().getBalanceInfo().getGameBalance();
            return cents != 0 ? cents : null;
        });
        assertEquals(435L, gameBalance);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loginFromTheLoginScreen() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        main.showLogin(false); // what the header's login button (HeaderPresenter.loginButtonClicked) calls
        TestApp.await(() -> main.findViewById(R.id.login_btn));
        // the login screen's views each in their place, over the main screen it hides
        View screen = shown(main, BaseLoginFragment.class);
        ScreenChecks.assertApart(screen.findViewById(R.id.login_explanation_text),
                screen.findViewById(R.id.username_field), screen.findViewById(R.id.password_layout),
                screen.findViewById(R.id.remember_me_checkbox), screen.findViewById(R.id.tv_remember_me),
                screen.findViewById(R.id.login_btn), screen.findViewById(R.id.forgot_password_btn));
        ScreenChecks.assertHides(screen.findViewById(R.id.screen_background), main.findViewById(R.id.container));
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
        ScreenChecks.assertApart(message, alert.findViewById(R.id.positive_button)); // the button under the message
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

        // the login screen's forgot password sends the details; the backend's answer opens the
        // password change, which sends the old and new password and shows the answer to a wrong old one
        main.showLogin(false);
        View login = shown(main, BaseLoginFragment.class);
        // remember me (on by default) kept the user name of the login: the field shows it again
        assertEquals(server.backend().userName, ((EditText) login.findViewById(R.id.username_field)).getText().toString());
        TestApp.png(main.getWindow().getDecorView(), new File("target/screens/login-remembered-user.png"));
        assertNoHeaderButtons(login); // the login, forgot and change screens' headers
        ((EditText) login.findViewById(R.id.username_field)).setText(server.backend().userName);
        ((EditText) login.findViewById(R.id.password_field)).setText("forgotten");
        login.findViewById(R.id.login_btn).performClick(); // the attempt that made the player ask
        Dialog refused = TestApp.await(() -> ShadowDialog.getLatestDialog() != confirm ? ShadowDialog.getLatestDialog() : null);
        refused.findViewById(R.id.positive_button).performClick();
        login.findViewById(R.id.forgot_password_btn).performClick();
        View forgot = shown(main, ForgotPasswordFragment.class);
        assertNoHeaderButtons(forgot);
        ScreenChecks.assertApart(forgot.findViewById(R.id.username_field), forgot.findViewById(R.id.date_of_birth_field),
                forgot.findViewById(R.id.email_field), forgot.findViewById(R.id.next_btn));
        ((EditText) forgot.findViewById(R.id.date_of_birth_field)).setText("01/01/1990");
        ((EditText) forgot.findViewById(R.id.email_field)).setText("player1@example.com");
        forgot.findViewById(R.id.next_btn).performClick();
        View change = shown(main, ChangePasswordFragment.class);
        assertNoHeaderButtons(change);
        TestApp.png(main.getWindow().getDecorView(), new File("target/texts", "change_password_screen.png"));
        ScreenChecks.assertApart(change.findViewById(R.id.old_password_field), change.findViewById(R.id.new_password_field),
                change.findViewById(R.id.re_enter_new_password_field), change.findViewById(R.id.submit_btn));
        ((EditText) change.findViewById(R.id.old_password_field)).setText("forgotten");
        ((EditText) change.findViewById(R.id.new_password_field)).setText("renewed2");
        ((EditText) change.findViewById(R.id.re_enter_new_password_field)).setText("renewed2");
        change.findViewById(R.id.submit_btn).performClick();
        TextView changeError = change.findViewById(R.id.login_error_text);
        String kept = server.backend().password;
        TestApp.await(() -> changeError.isShown() && changeError.getText().length() > 0 ? Boolean.TRUE : null);
        assertEquals(kept, server.backend().password);

        // with the right old password the change goes through and its success message shows, until the player
        // closes it; the login screen is gone, and the change screen goes with the message
        ((EditText) change.findViewById(R.id.old_password_field)).setText(kept);
        change.findViewById(R.id.submit_btn).performClick();
        String success = I18N.get("LOBBY_CHANGE_PASSWORD_SUCCESS_MESSAGE");
        Dialog changed = TestApp.await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.message_textview) != null
                && success.equals(((TextView) d.findViewById(R.id.message_textview)).getText().toString())).findFirst().orElse(null));
        assertEquals("renewed2", server.backend().password);
        assertEquals(true, main.middleLayer.getUserService().getUserState().isLoggedIn());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(changed.isShowing());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BaseLoginFragment));
        changed.findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof ChangePasswordFragment || f instanceof BaseLoginFragment) ? true : null);
        assertFalse(changed.isShowing());
        assertNull(main.findViewById(R.id.login_btn));
    }

    /**
     * Forgot password for a user name the backend does not know: the forgot screen shows the
     * backend's answer, and the login screen under it (still resumed) opens no alert of its own.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void forgotPasswordForAnUnknownUserShowsOneMessage() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        main.showLogin(false);
        shown(main, BaseLoginFragment.class).findViewById(R.id.forgot_password_btn).performClick();
        View forgot = shown(main, ForgotPasswordFragment.class);
        ((EditText) forgot.findViewById(R.id.username_field)).setText("nobody");
        ((EditText) forgot.findViewById(R.id.date_of_birth_field)).setText("01/01/1990");
        ((EditText) forgot.findViewById(R.id.email_field)).setText("nobody@example.com");
        forgot.findViewById(R.id.next_btn).performClick();
        TextView error = forgot.findViewById(R.id.login_error_text);
        TestApp.await(() -> error.isShown() && error.getText().toString().equals("Unknown username") ? true : null);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/texts", "forgot_password_unknown_user.png"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** The More menu lists its Log out row to a logged-in player only (LoginTest logs out through it). */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void theMoreMenuHasNoLogOutRowWhileLoggedOut() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        BottomNavigationView bar = TestApp.await(() -> TestApp.views(main, BottomNavigationView.class)).get(0);
        for (int i = 0; i < bar.getMenu().size(); i++) {
            if (bar.getMenu().getItem(i).getTitle().toString().equals(I18N.get("LOBBY_MENU_MORE"))) {
                main.findViewById(bar.getMenu().getItem(i).getItemId()).performClick();
            }
        }
        RecyclerView list = TestApp.await(() -> TestApp.views(main, RecyclerView.class).stream().filter(l -> l.isShown()
                && TestApp.views(l, TextView.class).stream().anyMatch(v -> v.getId() == R.id.settings_item_text)).findFirst().orElse(null));
        java.util.Set<String> rows = new java.util.HashSet<>();
        for (boolean more = true; more; list.scrollBy(0, list.getHeight() / 2)) {
            more = list.canScrollVertically(1);
            shadowOf(Looper.getMainLooper()).idle();
            TestApp.views(list, TextView.class).stream().filter(v -> v.getId() == R.id.settings_item_text)
                    .forEach(v -> rows.add(v.getText().toString()));
        }
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.png(main.getWindow().getDecorView(), new File("target/texts", "more_menu_logged_out.png")); // its end
        assertTrue(rows.toString(), rows.contains(I18N.get("LOBBY_MENU_SETTINGS")));
        assertFalse(rows.toString(), rows.contains(I18N.get("LOBBY_MENU_LOGOUT")));
    }

    /** A message the backend holds for the player shows over the lobby once the login is done; OK closes it. */
    @Test
    public void aWaitingMessageShowsAfterTheLogin() throws Exception {
        server = StubServer.startOwnLoopback();
        server.backend().addWaitingMessage("player_message", "Your free spins are ready");
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        Dialog message = TestApp.await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.message_textview) != null
                && "Your free spins are ready".equals(((TextView) d.findViewById(R.id.message_textview)).getText().toString()))
                .findFirst().orElse(null));
        ScreenChecks.assertApart(message.findViewById(R.id.message_textview), message.findViewById(R.id.positive_button));
        message.findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> message.isShowing() ? null : Boolean.TRUE);
    }

    private static void assertNoHeaderButtons(View screen) {
        assertTrue(TestApp.views(screen, View.class).stream().noneMatch(v -> v.isShown()
                && (v.getId() == R.id.header_login_textview || v.getId() == R.id.header_register_textview)));
    }

    private static View shown(MainActivity main, Class<? extends Fragment> type) throws Exception {
        return TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return type.isInstance(f) && f.isResumed() ? f.getView() : null;
        });
    }
}
