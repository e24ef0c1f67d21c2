package com.bralevo.unified.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.externalpage.ExternalPageActivity;
import com.bralevo.unified.externalpage.ExternalPageFragment;
import com.bralevo.unified.header.subheader.ChatImageView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the app's start the More menu's Chat row opens the licensee's chat of each type (External: ExternalPagesTest),
 * and the header's chat button opens the live agent's chat. Robolectric's web view loads no page: the test reads the
 * stand-in's pages at the addresses the app loads. PNGs: target/chat-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNGs
public class ChatTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("stub.chatType");
    }

    /** Bralevo: the web chat needs the player's web-chat token: logged out its message shows; logged in the page logs the player in. */
    @Test
    public void webChatLogsThePlayerIn() throws Exception {
        MainActivity main = start("Bralevo");
        TestApp.openMenuRow(main, "LOBBY_MENU_CHAT");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, started(main, ChatActivity.class)).setup().get();
        Dialog alert = TestApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertEquals(I18N.get("LOBBY_CHAT_ERROR"), ((TextView) alert.findViewById(R.id.message_textview)).getText().toString());
        shot(alert.getWindow().getDecorView(), "chat-web-logged-out");
        alert.findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> chat.isFinishing() ? true : null);

        TestApp.loginOnScreen(main, server);
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
        TestApp.openMenuRow(main, "LOBBY_MENU_CHAT");
        ChatActivity loggedIn = Robolectric.buildActivity(ChatActivity.class, started(main, ChatActivity.class)).setup().get();
        WebView page = TestApp.await(() -> TestApp.views(loggedIn, WebView.class).stream()
                .filter(v -> shadowOf(v).getLastLoadedUrl() != null).findFirst().orElse(null));
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("http://" + server.ports().pasHost + "/pages/new_chat_base", url);
        assertTrue(get(url).contains("window.chatLogin="));
        shadowOf(page).getWebViewClient().onPageFinished(page, url); // loaded: the app runs the page's login
        Matcher login = Pattern.compile("window\\.chatLogin\\(\"([^\"]*)\", \"([^\"]*)\"\\)").matcher(shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastLoadedUrl(), login.find());
        assertEquals(server.backend().userName, login.group(1));
        assertEquals(server.backend().userName, get("http://" + server.ports().pasHost + "/pages/chat_player?token=" + login.group(2)));
        // the page lies in the chat's place, which fills the screen (Robolectric's web view itself keeps a 0x0 frame)
        assertEquals(loggedIn.findViewById(R.id.chat_container), page.getParent());
        ScreenChecks.assertFills(loggedIn.findViewById(R.id.chat_container), loggedIn.findViewById(android.R.id.content));
        shot(loggedIn.getWindow().getDecorView(), "chat-web");
        Object callbacks = shadowOf(page).getJavascriptInterface("callbacks"); // the page's Close
        callbacks.getClass().getMethod("onCloseChat").invoke(callbacks);
        TestApp.await(() -> loggedIn.isFinishing() ? true : null);
    }

    /** Liveagent: the header's chat button (logged out, then in) and the Chat row open the live agent's page, with the player's token and name. */
    @Test
    public void liveAgentChatOpensFromTheHeaderAndTheMenu() throws Exception {
        MainActivity main = start("Liveagent");
        String guest = headerChat(main, "chat-live-agent-header");
        assertTrue(guest, guest.startsWith("http://" + server.ports().pasHost + "/pages/liveagent_chat?token="));
        assertTrue(get(guest).contains("Hello, guest."));
        main.getOnBackPressedDispatcher().onBackPressed();

        TestApp.loginOnScreen(main, server);
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null);
        playersPage(headerChat(main, "chat-live-agent-header-logged-in"));
        main.getOnBackPressedDispatcher().onBackPressed();

        TestApp.openMenuRow(main, "LOBBY_MENU_CHAT");
        ExternalPageActivity page = Robolectric.buildActivity(ExternalPageActivity.class, started(main, ExternalPageActivity.class)).setup().get();
        playersPage(loaded(TestApp.await(() -> TestApp.views(page, WebView.class).stream()
                .filter(v -> shadowOf(v).getLastLoadedUrl() != null).findFirst().orElse(null)), page, "chat-live-agent"));
    }

    private MainActivity start(String chatType) throws Exception {
        System.setProperty("stub.chatType", chatType);
        server = StubServer.startOwnLoopback();
        return TestApp.startMain(server);
    }

    /** Taps the main screen header's chat button; the address of the page it opens. */
    private String headerChat(MainActivity main, String shot) throws Exception {
        View button = TestApp.await(() -> TestApp.views(main, ChatImageView.class).stream().filter(View::isShown).findFirst().orElse(null));
        ScreenChecks.assertWorded(button.findViewById(R.id.header_chat_view_label));
        shot(main.getWindow().getDecorView(), shot);
        ScreenChecks.tap(button);
        WebView page = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            if (!(f instanceof ExternalPageFragment) || !f.isResumed()) return null;
            WebView web = TestApp.views(f.getView(), WebView.class).stream().findFirst().orElse(null);
            return web == null || shadowOf(web).getLastLoadedUrl() == null ? null : web;
        });
        return loaded(page, main, shot + "-page");
    }

    /** The page's address once it has loaded, with a PNG of the screen then. */
    private static String loaded(WebView page, Activity screen, String shot) throws IOException {
        String url = shadowOf(page).getLastLoadedUrl();
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        shot(screen.getWindow().getDecorView(), shot);
        return url;
    }

    /** The live agent's online page for the logged-in player: the token the app put in is the player's, the page greets them. */
    private void playersPage(String url) throws IOException {
        Uri address = Uri.parse(url);
        assertEquals(url, "/pages/liveagent_chat", address.getPath());
        assertEquals(server.backend().userName, get("http://" + server.ports().pasHost + "/pages/chat_player?token=" + address.getQueryParameter("token")));
        assertTrue(get(url).contains("Hello, " + address.getQueryParameter("firstName") + "."));
    }

    /** The activity the screen started next, of that type. */
    private static Intent started(Activity from, Class<? extends Activity> type) throws Exception {
        return TestApp.await(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            return next != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    private static void shot(View root, String name) throws IOException {
        TestApp.pngSettled(root, new File("target", name + ".png"));
    }

    private static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
