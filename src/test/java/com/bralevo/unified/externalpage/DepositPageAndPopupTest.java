package com.bralevo.unified.externalpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The deposit page has no Deposit button of its own; a window the page opens shows in the
 * page's popup web view (Back closes it first, and it closes itself; the top one first).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNGs
public class DepositPageAndPopupTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** The header's Deposit opens the deposit page, whose header shows no Deposit; so does the lobby's deposit (a game's). */
    @Test
    public void theDepositPageShowsNoDepositButton() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.loginOnScreen(main, server);
        View deposit = TestApp.await(() -> {
            View shown = main.findViewById(R.id.btn_deposit);
            return shown != null && shown.isShown() ? shown : null;
        });
        ScreenChecks.tap(deposit);
        Fragment page = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof ExternalPageFragment && f.isResumed() ? f : null;
        });
        assertTrue(page.getView().findViewById(R.id.header_view).isShown());
        assertFalse("no Deposit on the deposit page", page.getView().findViewById(R.id.btn_deposit).isShown());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "deposit-page.png"));

        main.middleLayer.getLobby().openDeposit(main, false); // UnifiedLobby's deposit page, as a game opens it
        Intent started = TestApp.await(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (ExternalPageActivity.class.getName().equals(i.getComponent().getClassName())) return i;
            }
            return null;
        });
        ExternalPageActivity lobbyPage = Robolectric.buildActivity(ExternalPageActivity.class, started).setup().get();
        View header = TestApp.await(() -> lobbyPage.findViewById(R.id.header_view));
        assertTrue(header.isShown());
        assertFalse(lobbyPage.findViewById(R.id.btn_deposit).isShown());
    }

    /**
     * A window the page opens from script (the web chrome client's onCreateWindow, as the platform calls it) shows over
     * the page; Back closes it, the page staying, and so does its own page's window.close().
     */
    @Test
    public void aWindowThePageOpensShowsInThePopupWebView() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.openMenuRow(main, "LOBBY_MENU_HELP");
        Fragment page = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof ExternalPageFragment && f.isResumed() ? f : null;
        });
        WebView web = TestApp.views(page.getView(), WebView.class).get(0);
        WebChromeClient client = shadowOf(web).getWebChromeClient();
        WebView.WebViewTransport transport = web.new WebViewTransport();
        Message created = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue("the window is made", client.onCreateWindow(web, false, true, created));
        TestApp.await(() -> true);

        ViewGroup container = page.getView().findViewById(R.id.externalPagePopupWebViewContainer);
        assertEquals(1, container.getChildCount());
        WebView popup = (WebView) container.getChildAt(0);
        assertSame("the page's window is the popup", popup, transport.getWebView());
        String url = "http://" + server.ports().pasHost + "/pages/deposit"; // the window's page, which the platform loads
        popup.loadUrl(url);
        assertEquals(url, shadowOf(popup).getLastLoadedUrl());
        assertTrue(popup.isShown()); // Robolectric's web view keeps a 0x0 frame: the popup takes its container's size
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popup.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popup.getLayoutParams().height);
        ScreenChecks.assertFills(container, page.getView());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "page-popup-window.png"));

        main.getOnBackPressedDispatcher().onBackPressed(); // Back closes the popup, the page stays
        assertEquals("Back closed the popup", 0, container.getChildCount());
        assertTrue("the page stays", page.isResumed());
        client.onCreateWindow(web, false, true, Message.obtain(new Handler(Looper.getMainLooper()), 0, web.new WebViewTransport()));
        WebView closing = TestApp.await(() -> (WebView) container.getChildAt(0));
        shadowOf(closing).getWebChromeClient().onCloseWindow(closing); // its page's window.close(), as the platform calls it
        assertEquals("the popup closed itself", 0, container.getChildCount());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "page-popup-closed.png"));
    }

    /** A window the popup's page opens shows over it; Back closes that one, then the popup, then the page. */
    @Test
    public void backClosesAPopupOverAPopupTopFirst() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.openMenuRow(main, "LOBBY_MENU_HELP");
        Fragment page = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof ExternalPageFragment && f.isResumed() ? f : null;
        });
        ViewGroup container = page.getView().findViewById(R.id.externalPagePopupWebViewContainer);
        WebView popup = openWindow(TestApp.views(page.getView(), WebView.class).get(0), container);
        openWindow(popup, container); // the popup's page opens a window of its own
        assertEquals(2, container.getChildCount());

        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Back closed the top window", 1, container.getChildCount());
        assertSame("the popup under it stays", popup, container.getChildAt(0));
        assertTrue(popup.isShown());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "page-popup-over-popup-back.png"));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("Back closed the popup", 0, container.getChildCount());
        assertTrue("the page stays", page.isResumed());
        main.getOnBackPressedDispatcher().onBackPressed();
        TestApp.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) != page ? true : null);
    }

    /** The window a web view's page opens from script (its chrome client's onCreateWindow, as the platform calls it). */
    private static WebView openWindow(WebView from, ViewGroup container) {
        Message created = Message.obtain(new Handler(Looper.getMainLooper()), 0, from.new WebViewTransport());
        assertTrue(shadowOf(from).getWebChromeClient().onCreateWindow(from, false, true, created));
        return (WebView) container.getChildAt(container.getChildCount() - 1);
    }
}
