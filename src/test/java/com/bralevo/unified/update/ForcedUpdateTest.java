package com.bralevo.unified.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The backend names a newer app version than the one installed: the splash opens the forced update
 * screen, which offers only the download; pressing it downloads the new version and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen's PNG
public class ForcedUpdateTest {

    @After
    public void tearDown() {
        System.clearProperty("stub.appVersion");
    }

    @Test
    public void newerVersionOnTheBackendShowsTheForcedUpdateAndDownloadsIt() throws Exception {
        System.setProperty("stub.appVersion", "99.0.0");
        StubServer server = StubServer.startOwnLoopback();
        try {
            Intent next = TestApp.startSplash(server);
            assertEquals(UpdateActivity.class.getName(), next.getComponent().getClassName());
            assertTrue("forced", next.getBooleanExtra("is_force", false));
            UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
            assertEquals(View.VISIBLE, update.downloadButton.getVisibility());
            assertEquals(View.GONE, update.continueButton.getVisibility());
            update.findViewById(R.id.download_button).performClick();
            assertEquals(View.VISIBLE, update.updateProgressView.getVisibility());
            // the progress shows on the screen while the download runs (the offer is hidden)
            assertEquals(View.GONE, update.updateLayout.getVisibility());
            assertTrue(update.updateProgressView.isShown());
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(update.updateProgressView.getWidth() > 0 && update.updateProgressView.getHeight() > 0);
            TestApp.png(update.getWindow().getDecorView(), new java.io.File("target/texts", "update_progress.png"));
            Intent install = TestApp.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(install.getData().toString(), install.getData().getPath().endsWith("app-99.0.0.apk"));
        } finally {
            server.stop();
        }
    }
}
