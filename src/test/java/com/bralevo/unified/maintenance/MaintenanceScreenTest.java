package com.bralevo.unified.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.splashscreen.SplashScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A licensee in maintenance (its configs name a maintenance page) gets the maintenance screen from the
 * splash, showing that page; once maintenance is over, the page's retry (htcmd launchApp) starts the app again.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceScreenTest {

    @After
    public void tearDown() {
        System.clearProperty("stub.maintenanceUrl");
        System.clearProperty("stub.maintenancePage");
    }

    @Test
    public void maintenanceWithoutItsPageShowsTheSplashNotice() throws Exception {
        // The URL only needs to be present here. With stub.maintenancePage false, the test expects
        // the splash's own label rather than the page.
        System.setProperty("stub.maintenanceUrl", "http://127.0.0.1/maintenance.html");
        System.setProperty("stub.maintenancePage", "false");
        StubServer server = StubServer.startOwnLoopback();
        try {
            SplashScreenActivity splash = TestApp.openSplash(server);
            TestApp.await(() -> splash.findViewById(R.id.maintenanceFrame).isShown() ? splash : null);
            assertEquals("We are doing maintenance work. Please come back later.", ((TextView) splash.findViewById(R.id.maintenanceLabel)).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void maintenanceShowsItsPageAndRetryGoesOnOnceItEnds() throws Exception {
        StubServer server = StubServer.startOwnLoopback();
        try {
            // The page lives on the server's config port, known only after start, so this property
            // is set after the server starts.
            String page = "http://127.0.0.1:" + server.ports().config + "/maintenance.html";
            System.setProperty("stub.maintenanceUrl", page);
            // startSplash hands back the intent the splash started, here the maintenance screen.
            Intent next = TestApp.startSplash(server);
            assertEquals(MaintenanceActivity.class.getName(), next.getComponent().getClassName());
            MaintenanceActivity screen = Robolectric.buildActivity(MaintenanceActivity.class, next).setup().get();
            WebView web = TestApp.await(() -> TestApp.views(screen, WebView.class)).get(0);
            // The web view's shadow records the last loaded URL, and the await covers a load that
            // happens after setup.
            assertEquals(page, TestApp.await(() -> shadowOf(web).getLastLoadedUrl()));
            // the page fills the screen: its container takes the whole screen, the page the whole container
            // (Robolectric's web view measures nothing itself)
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.getLayoutParams().width);
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, web.getLayoutParams().height);
            ScreenChecks.assertFills((View) web.getParent(), screen.findViewById(R.id.content_layout));

            // The URL is cleared before the retry, so the config the restarted splash reads no
            // longer names a maintenance page and the splash can go on.
            System.clearProperty("stub.maintenanceUrl");
            // Calls the web view client directly with the retry link, since Robolectric's web view
            // runs no page that could follow it.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "htcmd://launchApp");
            Intent restart = TestApp.nextStarted();
            assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
            // The restart asks the splash to check for maintenance again.
            assertTrue(restart.getBooleanExtra(SplashScreenActivity.EXTRA_CHECK_MAINTENANCE, false));
            // The server's load.php address is put on the restart intent before the splash is
            // built from it.
            restart.putExtra("LOAD_PHP", "http://127.0.0.1:" + server.ports().config + "/load.php");
            Robolectric.buildActivity(SplashScreenActivity.class, restart).setup();
            // With maintenance over, the splash goes on to the main activity.
            assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
