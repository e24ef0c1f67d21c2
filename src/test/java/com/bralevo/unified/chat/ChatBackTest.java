package com.bralevo.unified.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.externalpage.ExternalPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Back leaves a screen hosted outside the main screen. The External chat, opened from the More menu,
 * shows no header (its page is the whole screen): Back goes back in its page while the page has history, then closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBackTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void backGoesBackInTheChatsPageThenClosesIt() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.openMenuRow(main, "LOBBY_MENU_CHAT");
        Intent chat = TestApp.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && ExternalPageActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        ExternalPageActivity page = Robolectric.buildActivity(ExternalPageActivity.class, chat).setup().get();
        WebView web = TestApp.await(() -> TestApp.views(page, WebView.class).stream()
                .filter(v -> shadowOf(v).getLastLoadedUrl() != null).findFirst().orElse(null));
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse("no header", page.findViewById(R.id.header_layout).isShown()); // its PNG: ExternalPagesTest's chat-external.png

        shadowOf(web).setCanGoBack(true); // the player followed a link in the chat
        page.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());

        shadowOf(web).setCanGoBack(false);
        page.getOnBackPressedDispatcher().onBackPressed();
        TestApp.await(() -> page.isFinishing() ? true : null);
    }
}
