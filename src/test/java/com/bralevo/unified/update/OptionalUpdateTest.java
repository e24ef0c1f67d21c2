/*
 * Checks the optional update path: two system properties, set before the server starts, make it
 * report a newer version as optional. The splash must start the update screen with the force flag
 * off. That screen shows continue. Pressing continue sets a result, which the test hands back to
 * the splash itself. The splash must then start the main screen.
 */
package com.bralevo.unified.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.splashscreen.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An optional update shows the update screen with continue; continuing goes on to the lobby. */
@RunWith(RobolectricTestRunner.class)
public class OptionalUpdateTest {

    @After
    public void tearDown() {
        // Both are cleared so later tests see no update.
        System.clearProperty("stub.appVersion");
        System.clearProperty("stub.optionalUpdate");
    }

    @Test
    public void continueOnTheOptionalUpdateGoesOnToTheLobby() throws Exception {
        System.setProperty("stub.appVersion", "99.0.0");
        System.setProperty("stub.optionalUpdate", "true");
        StubServer server = StubServer.startOwnLoopback();
        try {
            SplashScreenActivity splash = TestApp.openSplash(server);
            Intent next = TestApp.nextStarted();
            assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
            // The default is true, so a missing extra fails just as a forced one does.
            assertFalse("optional", next.getBooleanExtra("is_force", true));
            UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
            assertEquals(View.VISIBLE, update.continueButton.getVisibility());
            update.continueButton.performClick();
            // Robolectric does not carry results between activities built on their own. Passing
            // the request intent lets the splash's shadow match its request code, and the update's
            // result code goes with it.
            shadowOf(splash).receiveResult(next, shadowOf(update).getResultCode(), null);
            assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
