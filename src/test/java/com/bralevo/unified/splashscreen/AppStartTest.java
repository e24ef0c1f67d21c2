package com.bralevo.unified.splashscreen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1 of the start: the manifest's Application builds the Dagger graph, the launcher splash is
 * injected from it, shows its loading screen and asks for the permissions it needs before loading
 * the configs from the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theGraphInjectsTheSplashWhichStartsLoading() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            LobbyApplication app = (LobbyApplication) RuntimeEnvironment.getApplication();
            Intent start = new Intent(app, SplashScreenActivity.class)
                    .putExtra("LOAD_PHP", "http://127.0.0.1:" + server.ports().config + "/load.php");
            SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, start).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            assertNotNull("the graph gave the application its middle layer", app.middleLayer);
            assertSame("the splash got the same middle layer from the graph", app.middleLayer, splash.middle);
            assertTrue("the loading screen shows", splash.findViewById(R.id.loadingFrame).getVisibility() == View.VISIBLE);
            assertNotNull("the splash asked for its permissions", shadowOf(splash).getLastRequestedPermission());
        } finally {
            server.stop();
        }
    }
}
