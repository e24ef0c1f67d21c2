/*
 * Drives the running app against a StubServer on its own loopback address and checks the external
 * page screens. Three menu rows each open an ExternalPageFragment in the main container, and the
 * chat row starts ExternalPageActivity. A templated page URL keeps its encoded query, and a mailto
 * link is handled by the page's WebViewClient. Each test starts its own server in the field that
 * tearDown stops.
 */
package com.bralevo.unified.externalpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;

import java.util.Collections;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the app's start the more tab's deposit, account, help and chat rows open
 * external pages loading the URLs the backend gave for them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the chat page's PNG
public class ExternalPagesTest {
    /**
     * Set by each test first; tearDown reads it after the test, whether it passed or failed.
     */
    private StubServer server;

    @After
    public void tearDown() {
        // The null check covers a test that failed inside startOwnLoopback before the field was
        // assigned.
        if (server != null) server.stop();
    }

    @Test
    public void menuRowsOpenTheBackendsPages() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        String[][] rows = {{"LOBBY_MENU_DEPOSIT", "deposit"}, {"LOBBY_MENU_MY_ACCOUNT", "myaccount"},
                {"LOBBY_MENU_HELP", "help"}};
        for (String[] row : rows) {
            TestApp.openMenuRow(main, row[0]);
            String loaded = TestApp.await(() -> {
                Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
                // The lambda gives null until the container holds a resumed ExternalPageFragment,
                // so a fragment still starting, or the previous row's page, is not read.
                if (!(f instanceof ExternalPageFragment) || !f.isResumed()) return null;
                // Only a shown WebView counts, because views(main, ...) can also return web views
                // that are not on screen.
                WebView page = TestApp.views(main, WebView.class).stream().filter(WebView::isShown).findFirst().orElse(null);
                return page == null ? null : shadowOf(page).getLastLoadedUrl();
            });
            assertEquals("http://" + server.ports().pasHost + "/pages/" + row[1], loaded);
            // Back pops the page so the next row is opened from the lobby again; without it the
            // next iteration could read the previous row's page.
            main.getOnBackPressedDispatcher().onBackPressed();
        }

        // the chat row (the licensee's external chat) opens the chat page over the lobby
        TestApp.openMenuRow(main, "LOBBY_MENU_CHAT");
        Intent chat = TestApp.await(() -> {
            // getNextStartedActivity consumes each recorded intent, so an intent for another
            // activity is dropped and the lambda asks again on the next poll.
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && ExternalPageActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        // Robolectric records the start but does not run the activity, so the test builds it from
        // the captured intent.
        ExternalPageActivity page = Robolectric.buildActivity(ExternalPageActivity.class, chat).setup().get();
        String loaded = TestApp.await(() -> TestApp.views(page, WebView.class).stream()
                .map(v -> shadowOf(v).getLastLoadedUrl()).filter(u -> u != null).findFirst().orElse(null));
        assertEquals("http://" + server.ports().pasHost + "/pages/external_chat", loaded);
        // the stand-in serves the chat there (Robolectric's web view loads no page: the test reads it)
        try (java.io.InputStream in = new java.net.URL(loaded).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<h1>Chat</h1>"));
        }
        WebView web = TestApp.views(page, WebView.class).get(0);
        // Calling onPageFinished by hand lets the page's client run its finish handling, which
        // Robolectric's web view never triggers, before the screenshot is taken.
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded);
        TestApp.pngSettled(page.getWindow().getDecorView(), new java.io.File("target", "chat-external.png"));
    }

    /** A page URL whose query carries an encoded return URL keeps it whole through the URL templating. */
    @Test
    public void anEncodedQueryValueStaysOneValue() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        String url = "http://" + server.ports().pasHost + "/pages/deposit?back=http%3A%2F%2Fshop%2Fdone%3Fa%3D1%26b%3D2";
        // runBlocking runs the suspending processUrl from Java, with the lambda's cont as its
        // continuation; it is given null and an empty map of values.
        Object processed = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> main.middleLayer.getUrlTemplate().processUrl(null, url, Collections.emptyMap(), cont));
        // Equality with the input shows the escapes were neither decoded nor split, so the %26
        // inside back did not become a separator adding a parameter b.
        assertEquals(url, processed);
    }

    /** A page's mail link, on a device with no mail app, leaves the page open (the app does not crash). */
    @Test
    public void aMailLinkWithNoMailAppLeavesThePageOpen() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.openMenuRow(main, "LOBBY_MENU_HELP");
        WebView page = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof ExternalPageFragment && f.isResumed()
                    ? TestApp.views(main, WebView.class).stream().filter(WebView::isShown).findFirst().orElse(null) : null;
        });
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // which is the situation a mailto link meets on a device without a mail app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app on the device takes mailto:
        // A hand-built main-frame GET with a user gesture, since the web view here loads no real
        // links.
        WebResourceRequest mail = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse("mailto:help@example.com"); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        // True means the client took the link over instead of loading it; the call must also
        // return rather than throw.
        assertTrue("the link is not loaded in the page", shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, mail));
        // The page is still on screen after the start found no app.
        assertTrue(page.isShown());
    }
}
