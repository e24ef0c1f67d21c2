/*
 * Drives the phone verification of a player logged in with an unverified phone against the stub
 * server. loggedInUnverified sets the stub.phoneUnverified property, starts the server and the
 * main screen, and logs in. It then waits until the dialog is up and the backend holds the code it
 * sent. Each test acts on the dialog, which it finds by its fragment tag, and reads the backend's
 * phoneCode and phoneVerified to check the result. tearDown stops the shared server and clears the
 * property so that neither carries into the next test.
 */
package com.bralevo.unified.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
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
import org.robolectric.annotation.GraphicsMode;

/**
 * A player whose mobile phone is not verified (the licensee verifies phones) gets, after the login, the
 * phone verification: the code sent to the phone verifies it, and Cancel logs the player out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNGs
public class PhoneVerificationTest {
    /**
     * Set by loggedInUnverified; it stays null if a test fails before the start, and tearDown
     * allows for that.
     */
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // System properties are JVM-wide, so if this one stayed set it would still be in force for
        // later tests in the same run.
        System.clearProperty("stub.phoneUnverified");
    }

    @Test
    public void theRightCodeAfterAnEmptyAndAWrongOneVerifiesThePhone() throws Exception {
        MainActivity main = loggedInUnverified();
        View dialog = dialog(main).getView();
        TextView error = dialog.findViewById(R.id.text_error);
        EditText code = dialog.findViewById(R.id.input_code);
        ScreenChecks.assertApart(dialog.findViewById(R.id.text_title), dialog.findViewById(R.id.text_description),
                dialog.findViewById(R.id.text_description_2), code, dialog.findViewById(R.id.progress),
                dialog.findViewById(R.id.button_cancel), dialog.findViewById(R.id.button_continue), dialog.findViewById(R.id.button_support));
        assertTrue(((TextView) dialog.findViewById(R.id.text_description)).getText().toString().endsWith("+356******56")); // the number, masked
        // No code has been typed yet, so Continue must bring the empty-code hint.
        ScreenChecks.tap(dialog.findViewById(R.id.button_continue));
        TestApp.await(() -> I18N.get("PHONE_VERIFICATION_ALERT_INPUT_HINT_EMPTY_CODE").equals(error.getText().toString()) ? true : null);
        String sent = server.backend().phoneCode;
        // Any code but the sent one is wrong: if the backend sent 000000 the test types 111111,
        // otherwise it types 000000.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        ScreenChecks.tap(dialog.findViewById(R.id.button_continue));
        TestApp.await(() -> I18N.get("PHONE_VERIFICATION_ALERT_INPUT_HINT_WRONG_CODE").equals(error.getText().toString()) ? true : null);
        TestApp.png(dialog(main).getDialog().getWindow().getDecorView(), new File("target", "phone-verification-wrong-code.png"));

        code.setText(sent);
        ScreenChecks.tap(dialog.findViewById(R.id.button_continue));
        // The fragment is gone from the manager once the right code is accepted, so dialog returns
        // null.
        TestApp.await(() -> dialog(main) == null ? true : null);
        assertTrue(server.backend().phoneVerified);
        assertTrue(main.middleLayer.getUserService().getUserState().isLoggedIn());
        TestApp.png(main.getWindow().getDecorView(), new File("target", "phone-verified-lobby.png"));
    }

    @Test
    public void cancelLogsThePlayerOut() throws Exception {
        MainActivity main = loggedInUnverified();
        ScreenChecks.tap(dialog(main).getView().findViewById(R.id.button_cancel));
        // Both conditions must hold in the same poll: the player is logged out and the dialog is
        // gone.
        TestApp.await(() -> !main.middleLayer.getUserService().getUserState().isLoggedIn() && dialog(main) == null ? true : null);
        // Cancel must leave the phone unverified on the backend.
        assertEquals(false, server.backend().phoneVerified);
    }

    /** The player of an unverified phone logs in on the login screen; the verification shows, the code sent. */
    private MainActivity loggedInUnverified() throws Exception {
        System.setProperty("stub.phoneUnverified", "true");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        // Waits for the fragment, its view and the code the backend sent; the test reads phoneCode
        // later and needs it non-null.
        TestApp.await(() -> dialog(main) != null && dialog(main).getView() != null && server.backend().phoneCode != null ? true : null);
        TestApp.png(dialog(main).getDialog().getWindow().getDecorView(), new File("target", "phone-verification.png"));
        return main;
    }

    /**
     * Null while no fragment with this tag is added; the waits read that as the dialog being gone
     * or not yet shown.
     */
    private static DialogFragment dialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("phoneVerificationDialog");
    }
}
