/*
 * Drives the splash screen under Robolectric against a stub server, from the application's
 * injected graph to the intent it starts next. Each test starts its own server and stops it in a
 * finally block, because the class has no teardown. The tests read what the splash starts from the
 * application's shadow. Each read consumes that intent, so the tests decide which intents count:
 * those naming a component are real screen starts. Implicit intents without a component, such as
 * permission requests, are skipped. One test covers the normal start, one covers a pause and
 * resume while loading, and one covers a configured language whose translations are absent.
 */
package com.bralevo.unified.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
/**
 * The start: the manifest's Application builds the Dagger graph, the launcher splash is injected from it,
 * shows its loading screen and asks for its permissions, loads the configs from the stand-in backend
 * and opens the main screen.
 */
public class AppStartTest {
    @Test
    public void theSplashLoadsTheConfigsAndOpensTheMainScreen() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            SplashScreenActivity splash = TestApp.openSplash(server);
            LobbyApplication app = (LobbyApplication) RuntimeEnvironment.getApplication();
            // assertSame, not assertEquals: the splash must hold the very instance the application
            // owns, not a second middle layer built for it.
            assertSame("the splash got the application's middle layer from the graph", app.middleLayer, splash.middle);
            assertTrue("the loading screen shows", splash.findViewById(com.bralevo.unified.R.id.loadingFrame).getVisibility() == View.VISIBLE);
            // Waiting for the next started intent first means the config check below runs only
            // after the splash has moved on.
            Intent next = TestApp.nextStarted();
            assertTrue("the configs are in", app.isMiddleInitialized() && app.configsDownloaded());
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Lets work posted while the main screen was set up run before its bottom navigation
            // is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(main.findViewById(com.bralevo.unified.R.id.bottom_navigation_container));
        } finally {
            server.stop();
        }
    }

    /** The player leaves the splash and comes back while it loads: the configs load once, the main screen opens once. */
    @Test
    public void leavingAndComingBackWhileLoadingOpensTheMainScreenOnce() throws Exception {
        StubServer server = StubServer.startOwnLoopback();
        try {
            SplashScreenActivity splash = TestApp.openSplash(server);
            LobbyApplication app = (LobbyApplication) RuntimeEnvironment.getApplication();
            // Each poll pauses and resumes the splash, so the lifecycle churns while the configs
            // are still loading. Started intents without a component are dropped, and null keeps
            // the wait going until the main screen intent appears.
            Intent next = TestApp.await(() -> {
                splash.onPause();
                splash.onResume();
                Intent started = shadowOf(app).getNextStartedActivity();
                return started != null && started.getComponent() != null ? started : null;
            });
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // For five seconds, every 100 ms, the loop runs posted work and drains the next
            // started intent. Any intent with a component would be a second start, and the retry
            // frame must stay hidden throughout.
            for (long end = System.currentTimeMillis() + 5_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent again = shadowOf(app).getNextStartedActivity();
                assertTrue("the main screen opens once", again == null || again.getComponent() == null);
                assertFalse("no error", splash.findViewById(com.bralevo.unified.R.id.retryFrame).isShown());
            }
        } finally {
            server.stop();
        }
    }

    /** A licensee language without its translation file fails the start as ConfigManager says: the splash offers a retry. */
    @Test
    public void aMissingTranslationFileStopsTheStartWithTheRetry() throws Exception {
        // Set before the server starts and cleared in finally, so other tests get the default
        // language.
        System.setProperty("stub.language", "de");
        StubServer server = StubServer.startOwnLoopback();
        try {
            SplashScreenActivity splash = TestApp.openSplash(server);
            TestApp.await(() -> splash.findViewById(com.bralevo.unified.R.id.retryFrame).isShown() ? splash : null);
            assertEquals(splash.getString(com.bralevo.unified.R.string.com_pt_download_failed_cannot_connect_to_server),
                    ((TextView) splash.findViewById(com.bralevo.unified.R.id.errorLabel)).getText().toString());
            LobbyApplication app = (LobbyApplication) RuntimeEnvironment.getApplication();
            // The default language is already de, so the configs arrived. The failure came after
            // them, at the translations.
            assertEquals("the configs are in", "de", app.middleLayer.getLanguageManager().getDefaultLanguage().getIsoCode());
            assertFalse("the start stopped at the translations", app.isMiddleInitialized());
            // Drains every queued start. Each one must lack a component, so no screen such as the
            // main screen was opened.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                assertNull("the splash stays", started.getComponent());
            }
        } finally {
            System.clearProperty("stub.language");
            server.stop();
        }
    }
}
