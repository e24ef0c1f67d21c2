/*
 * Starts the app against a local stub server and checks three parts of the header. A tap on the
 * balance button opens the balance popup. A sub-header section chosen through the
 * stub.headerSection system property shows its login and join buttons. A parsed NavigationStyle
 * applied to the header recolours its login button. Each test waits on views with TestApp.await,
 * checks texts against I18N, and writes a PNG of what is on screen; the server field and the
 * system property are shared with tearDown, which clears and stops them after every test.
 */
package com.bralevo.unified.header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.dialogs.balancepopup.BalancePopupDialog;
import com.bralevo.unified.login.BaseLoginFragment;
import com.bralevo.unified.main.MainScreenFragment;
import com.bralevo.unified.view.CustomButtonWithImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The header's balance opens the balance popup; the sub header shows the configs' header section. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNGs
public class HeaderSectionsTest {
    /**
     * Stays null if a test throws before starting the server, hence the null check in tearDown.
     */
    private StubServer server;

    @After
    public void tearDown() {
        // System properties outlive a test, so the section one test picks is cleared before the
        // next test runs.
        System.clearProperty("stub.headerSection");
        if (server != null) server.stop();
    }

    @Test
    public void aTapOnTheBalanceOpensTheBalancePopup() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        // The expected text comes from the app's own balance formatter applied to the server's
        // balance and currency, so it must match the button character for character.
        String balance = main.middleLayer.getUserService().getBalanceManager().formatMoney(server.backend().balance(), server.backend().currency);
        // The button counts only once it is shown and its text already equals the formatted
        // balance, not merely once it exists.
        CustomButtonWithImageView button = TestApp.await(() -> {
            CustomButtonWithImageView shown = main.findViewById(R.id.btn_balance);
            return shown != null && shown.isShown() && balance.equals(String.valueOf(shown.getText())) ? shown : null;
        });
        ScreenChecks.tap(button);
        Dialog popup = TestApp.await(() -> {
            Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.container);
            // The popup is looked up in the home fragment's child fragment manager under
            // BalancePopupDialog.TAG, not in the activity's.
            DialogFragment f = (DialogFragment) home.getChildFragmentManager().findFragmentByTag(BalancePopupDialog.TAG);
            return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f.getDialog() : null;
        });
        TextView total = popup.findViewById(R.id.header_amount);
        assertEquals(balance, total.getText().toString());
        TextView balances = popup.findViewById(R.id.btn_balances), bonuses = popup.findViewById(R.id.btn_bonuses);
        assertEquals(I18N.get("LOBBY_BALANCE_POPUP_BALANCES"), balances.getText().toString());
        assertEquals(I18N.get("LOBBY_BALANCE_POPUP_BONUSES"), bonuses.getText().toString());
        ScreenChecks.assertApart(popup.findViewById(R.id.header_label), total, balances, bonuses);
        // The popup is its own window, so the helper below composes it over the screen rather than
        // drawing only the activity's decor view.
        png(main, popup, new File("target", "balance-popup.png"));
    }

    @Test
    public void theSubHeaderShowsTheConfigsSection() throws Exception {
        // Set before the server starts, ahead of the test's lookup of R.id.login_header_view in
        // the home view.
        System.setProperty("stub.headerSection", "login_header_view");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        View home = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof MainScreenFragment && f.isResumed() ? f.getView() : null;
        });
        View section = TestApp.await(() -> home.findViewById(R.id.login_header_view));
        TextView login = section.findViewById(R.id.login_btn), join = section.findViewById(R.id.join_now_btn);
        // Waits for a non-zero width so the texts, position check and tap below act on a laid-out
        // button.
        TestApp.await(() -> login.isShown() && login.getWidth() > 0 ? true : null);
        assertEquals(I18N.get("LOBBY_BUTTON_LOGIN"), login.getText().toString());
        assertEquals(I18N.get("LOBBY_BUTTON_REGISTRATION"), join.getText().toString());
        ScreenChecks.assertApart(login, join, main.findViewById(R.id.header_view));
        // No login happens in this test, so the section's deposit button must not be shown.
        assertFalse("logged out: no deposit", section.findViewById(R.id.deposit_btn).isShown());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "sub-header-login.png"));

        ScreenChecks.tap(login); // the section's login opens the login screen
        // Passes only when the container's fragment becomes a BaseLoginFragment.
        TestApp.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BaseLoginFragment ? true : null);
    }

    /** The configs' style for the header's login button element styles the header's login button. */
    @Test
    public void theHeadersLoginButtonTakesItsConfiguredStyle() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        NewHeaderView header = TestApp.await(() -> main.findViewById(R.id.header_view) instanceof NewHeaderView
                && main.findViewById(R.id.header_view).isShown() ? (NewHeaderView) main.findViewById(R.id.header_view) : null);
        // Applies a single style element by hand: the JSON names navigation_login_button and sets
        // text_color #FF0000, which the next check expects as Color.RED.
        header.applyConfig(java.util.Collections.singletonList(new com.bralevo.middle.configmanager.ConfigJsonParser().fromJson(
                "{\"element_id\":\"navigation_login_button\",\"content\":{\"button:button_\":{\"elevation\":0,\"corner_radius\":0,\"text_color\":\"#FF0000\"}}}",
                com.bralevo.middle.model.config.lobby.style.NavigationStyle.class)));
        TextView login = header.findViewById(R.id.header_login_textview);
        assertEquals(android.graphics.Color.RED, login.getCurrentTextColor());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "header-login-button-style.png"));
    }

    /** A PNG of the dialog over the screen, as the player sees them. */
    private static void png(MainActivity main, Dialog dialog, File file) throws Exception {
        // The activity and the dialog are separate windows, each with its own decor view, so they
        // are drawn one after the other.
        View screen = main.getWindow().getDecorView(), over = dialog.getWindow().getDecorView();
        // The bitmap takes the activity window's size, so any part of the dialog beyond it is
        // clipped.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // getLocationOnScreen fills x at index 0 and y at index 1; a dialog at (40, 300) is drawn
        // 40 pixels right and 300 down on the canvas.
        int[] at = new int[2];
        over.getLocationOnScreen(at);
        canvas.translate(at[0], at[1]);
        over.draw(canvas);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
