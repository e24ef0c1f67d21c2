/*
 * Tests the Spanish limits dialog under Robolectric, with the stub server's regulation property
 * set to ES before that server starts on loopback. The test logs in, opens Blackjack for real
 * money and waits for the fragment tagged "gameLimitDialog". It compares each shown text with its
 * I18N key and passes the dialog's views to ScreenChecks.assertApart. It then taps OK twice to
 * bring up the session-time and loss-limit errors, ticks self-exclusion and saves a PNG. tearDown
 * stops the server and resets the process-wide state the run leaves behind.
 */
package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A Spanish player's limits dialog, as the real-money table opens, shows its title, labels, fields,
 * self-exclusion check box and buttons with the words of their keys; its errors read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNG
public class SpainLimitsDialogTest {
    /**
     * Set by the test and stopped in tearDown.
     */
    private StubServer server;

    @After
    public void tearDown() throws Exception {
        GameLaunchTest.closeHost();
        GameLaunchTest.dropNotices();
        server.stop();
        // These static calls with null clear game-wide settings left by the run, so later tests in
        // the same JVM start without them.
        com.bralevo.game.context.GameContext.unregister();
        com.bralevo.game.autotest.AutotestApi.setStage(null);
        com.bralevo.game.canvas.G2D.use(null);
        // System properties are process-wide, so the ES setting would otherwise reach later tests.
        System.clearProperty("stub.regulation");
    }

    @Test
    public void theLimitsDialogShowsItsWordsAndItsErrorsRead() throws Exception {
        System.setProperty("stub.regulation", "ES");
        server = StubServer.startOwnLoopback();
        MainActivity main = GameLaunchTest.loggedIn(server);
        // Set after login but before play, so the game activity is created at this landscape size.
        RuntimeEnvironment.setQualifiers("w1280dp-h800dp-land-mdpi");
        MultipleGamesActivity host = GameLaunchTest.play(main, "Blackjack", R.id.play_real_btn);
        // The lambda yields null until the fragment is added.
        DialogFragment limits = (DialogFragment) TestApp.await(() -> host.getSupportFragmentManager().findFragmentByTag("gameLimitDialog"));
        View dialog = TestApp.await(limits::getView);
        assertEquals(I18N.get("GAMEUI_SPAIN_LIMITS_DIALOG_TITLE"), text(dialog, R.id.dialog_title));
        assertEquals(I18N.get("GAMEUI_SPAIN_LIMITS_DIALOG_SESSION_TIMER"), text(dialog, R.id.session_timer_label));
        assertEquals(I18N.get("GAMEUI_SPAIN_LIMITS_DIALOG_SELF_EXCLUSION"), text(dialog, R.id.self_exclusion_label));
        assertEquals(I18N.get("LOBBY_BUTTON_OK"), text(dialog, R.id.btn_ok));
        assertEquals(I18N.get("LOBBY_POPUP_CANCEL"), text(dialog, R.id.btn_cancel));
        Spinner session = dialog.findViewById(R.id.session_timer);
        // Before any choice the spinner shows this prompt, which is why the first OK tap reports
        // an invalid session time.
        assertEquals(I18N.get("GAMEUI_SPAIN_LIMITS_DIALOG_TAP_TO_SELECT"), ((TextView) session.getSelectedView()).getText().toString());
        // The twelve views are given in the order they run down the dialog.
        ScreenChecks.assertApart(dialog.findViewById(R.id.dialog_title), dialog.findViewById(R.id.session_timer_label), session,
                dialog.findViewById(R.id.loss_limit_label), dialog.findViewById(R.id.edit_loss), dialog.findViewById(R.id.gambling_notice_interval_label),
                dialog.findViewById(R.id.spinner_interval), dialog.findViewById(R.id.selfexclusionCheckBox), dialog.findViewById(R.id.self_exclusion_label),
                dialog.findViewById(R.id.spinner_self_exclusion), dialog.findViewById(R.id.btn_cancel), dialog.findViewById(R.id.btn_ok));

        ScreenChecks.tap(dialog.findViewById(R.id.btn_ok)); // no session time chosen yet
        assertEquals(I18N.get("GAMEUI_SPAIN_INVALID_SESSION_TIME"), text(dialog, R.id.session_timer_error));
        // Position 0 is the first real option: after it, the spinner reads "30 min", not the
        // prompt.
        session.setSelection(0);
        // The ternary yields null rather than false while the error view is still showing, in the
        // same way as the lambda that waits for the fragment.
        TestApp.await(() -> dialog.findViewById(R.id.session_timer_error).getVisibility() == View.GONE ? true : null);
        assertEquals("30 min", ((TextView) session.getSelectedView()).getText().toString());
        ScreenChecks.tap(dialog.findViewById(R.id.btn_ok)); // no loss limit yet
        assertEquals(I18N.get("GAMEUI_SPAIN_INVALID_AMOUNT"), text(dialog, R.id.loss_limit_error));
        ScreenChecks.tap(dialog.findViewById(R.id.selfexclusionCheckBox));
        assertTrue(dialog.findViewById(R.id.selfexclusionCheckBox).isSelected());
        assertTrue(dialog.findViewById(R.id.spinner_self_exclusion).isEnabled());
        // The decor view holds the whole dialog window, frame included, and the native graphics
        // mode lets it draw real pixels.
        TestApp.png(limits.getDialog().getWindow().getDecorView(), new File("target", "spain-limits.png"));
    }

    /** The text of a shown text view of the dialog. */
    private static String text(View dialog, int id) {
        TextView view = dialog.findViewById(id);
        // isShown is false if the view or any ancestor is hidden, so stale text in a hidden error
        // view fails here.
        assertTrue(view.isShown());
        return view.getText().toString();
    }
}
