/*
 * Covers the error screen opened for each external config error code, under Robolectric with
 * native graphics so screenshots can be written to target. Before each test the splash runs
 * against a loopback stub server, so configs and translations are loaded first. Each case asks the
 * middle layer's lobby to start the error screen, takes that intent from the application's started
 * queue, and builds the activity from it. The unsupported version code must go on to start the
 * update screen for a result, as a forced update.
 */
package com.bralevo.unified.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bralevo.middle.model.config.DynamicErrorManager.Bet365ErrorCodes;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.update.UpdateActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The licensee's error screen for an external config's error code, started as the lobby's
 * showJsonErrorActivity starts it once the app has its configs (the code's own start, JsonAdapter running the
 * licensee's script in a web view, can't run here).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screens' PNGs
public class DynamicErrorTest {
    private StubServer server;

    @Before
    public void startTheApp() throws Exception {
        server = StubServer.startOwnLoopback();
        // The intent this returns is not needed. Only the loaded configs are.
        TestApp.startSplash(server); // the configs and translations are in
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theSystemValidationAndCountryCodesShowTheirMessageUnderTheLogo() throws Exception {
        // Each row pairs an enum constant name with its expected English message. valueOf turns
        // the name into the code, and the name also names the screenshot, for example
        // dynamic-error-JSON_SYSTEM_ERROR.png.
        String[][] shown = {
                {"JSON_SYSTEM_ERROR", "A system error occurred. Please try again later."},
                {"JSON_VALIDATION_ERROR", "The data could not be checked. Please try again later."},
                {"JSON_COUNTRY_REQUEST_ERROR", "Unfortunately the app is not available where you are."}};
        for (String[] code : shown) {
            DynamicErrorHandlingActivity screen = Robolectric.buildActivity(DynamicErrorHandlingActivity.class,
                    errorScreen(Bet365ErrorCodes.valueOf(code[0]))).setup().get();
            TextView message = screen.findViewById(R.id.fragment_jsonerror_tv_info);
            // The screenshot is taken before the text is read, so a failing case still leaves its
            // picture in target.
            TestApp.pngSettled(screen.getWindow().getDecorView(), new File("target", "dynamic-error-" + code[0] + ".png"));
            assertEquals(code[1], message.getText().toString());
            // Logo and message must not overlap.
            ScreenChecks.assertApart(screen.findViewById(R.id.fragment_jsonerror_logo), message);
            ScreenChecks.assertWorded(message); // light letters on the dark gradient
        }
    }

    @Test
    public void theUnsupportedVersionCodeOpensTheForcedUpdate() throws Exception {
        DynamicErrorHandlingActivity screen = Robolectric.buildActivity(DynamicErrorHandlingActivity.class,
                errorScreen(Bet365ErrorCodes.JSON_UNSUPPORTED_VERSION_ERROR)).setup().get();
        // The update start is already queued once setup has run create. Reading it takes it off
        // the activity's queue.
        ShadowActivity.IntentForResult update = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(UpdateActivity.class.getName(), update.intent.getComponent().getClassName());
        // The screen will match the update's result by this request code.
        assertEquals(DynamicErrorHandlingActivity.UPDATE_REQUEST_CODE, update.requestCode);
        assertTrue("forced", update.intent.getBooleanExtra(UpdateActivity.EXTRA_KEY_IS_FORCE, false));
        // Built from the captured intent, so it gets exactly the extras the error screen passed,
        // including the force flag.
        UpdateActivity shown = Robolectric.buildActivity(UpdateActivity.class, update.intent).setup().get();
        TestApp.pngSettled(shown.getWindow().getDecorView(), new File("target", "dynamic-error-update.png"));
        assertEquals(View.VISIBLE, shown.downloadButton.getVisibility());
        assertEquals(View.GONE, shown.continueButton.getVisibility());
    }

    /** The lobby starts the error screen for the code (no update link for this package in the configs). */
    private static Intent errorScreen(Bet365ErrorCodes code) throws Exception {
        // The application context is used both to start the screen and to read its started queue.
        Application app = RuntimeEnvironment.getApplication();
        ((LobbyApplication) app).getMiddleLayer().getLobby().showJsonErrorActivity(app, code, "");
        // Other queued starts are discarded until the error screen's intent turns up. Null means
        // none yet, and the wait then polls again.
        return TestApp.await(() -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && DynamicErrorHandlingActivity.class.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
    }
}
