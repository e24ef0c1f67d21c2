package com.bralevo.unified.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.webkit.HtcmdMitIdAuthHandler;
import com.bralevo.unified.externalpage.ExternalPageFragment;
import com.bralevo.unified.login.autologin.AutoLoginFragment;
import com.bralevo.unified.login.weblogin.WebLoginFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * With the licensee's web login (stub.webLogin) the login screen loads the stand-in's login page, whose
 * form sends the htcmd login command: a wrong password shows the login's alert, the right one logs in and the screen
 * closes. The header's Join opens the registration page; its form registers a new player (a taken name is
 * refused), the answer's commands log the new player in, who can log in again later with that password.
 * Robolectric's web view loads no page: the test reads the stand-in's pages and sends what they send through the
 * screen's own web view client.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNGs
public class WebLoginTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("stub.webLogin");
    }

    @Test
    public void webLoginRefusesAWrongPasswordAndLogsInWithTheRightOne() throws Exception {
        MainActivity main = start();
        main.showLogin(false); // the header's login button
        WebView page = loaded(main, WebLoginFragment.class, "/pages/login");
        View screen = page.getRootView().findViewById(R.id.loginWebViewContainer);
        View header = page.getRootView().findViewById(R.id.header);
        assertEquals(ScreenChecks.place(header).bottom, ScreenChecks.place(screen).top); // the page fills the screen below the header
        assertEquals(ScreenChecks.place(main.findViewById(R.id.container)).bottom, ScreenChecks.place(screen).bottom);
        assertFalse(page.getRootView().findViewById(R.id.retryContainer).isShown()); // the page loads: no retry row
        shot(main.getWindow().getDecorView(), "web-login");
        // a page that can't load shows the retry row; its Retry loads the page again
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl()); // as the web view ends a failed load
        View retry = page.getRootView().findViewById(R.id.retryContainer);
        TestApp.await(() -> retry.isShown() && retry.getHeight() > 0 ? true : null);
        ScreenChecks.assertApart(page.getRootView().findViewById(R.id.retryText), page.getRootView().findViewById(R.id.retry));
        shot(main.getWindow().getDecorView(), "web-login-retry");
        ScreenChecks.tap(page.getRootView().findViewById(R.id.retry));
        TestApp.await(() -> retry.isShown() ? null : true);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());

        String form = get(shadowOf(page).getLastLoadedUrl());
        send(page, submit(form, server.backend().userName, "wrong"));
        Dialog alert = TestApp.await(ShadowDialog::getLatestDialog);
        assertEquals("Invalid username or password", ((TextView) alert.findViewById(R.id.message_textview)).getText().toString());
        shot(alert.getWindow().getDecorView(), "web-login-refused");
        alert.findViewById(R.id.positive_button).performClick();

        send(page, submit(form, server.backend().userName, server.backend().password));
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
        TestApp.await(() -> main.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof WebLoginFragment) ? true : null);
        balanceShown(main);
        shot(main.getWindow().getDecorView(), "web-login-done");
    }

    @Test
    public void aNewPlayerRegistersAndIsLoggedIn() throws Exception {
        MainActivity main = start();
        ScreenChecks.tap(TestApp.await(() -> TestApp.views(main, TextView.class).stream()
                .filter(v -> v.getId() == R.id.header_register_textview && v.isShown()).findFirst().orElse(null)));
        WebView page = loaded(main, ExternalPageFragment.class, "/pages/registration");
        shot(main.getWindow().getDecorView(), "registration");
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(get(url).contains("<form action=\"/pages/registration\" method=\"post\">"));
        String taken = post(url, "username=" + server.backend().userName + "&password=other1");
        assertTrue(taken, taken.contains("The user name " + server.backend().userName + " is taken."));
        String done = post(url, "username=newbie2&password=fresh42");
        for (String command : commands(done)) send(page, command); // loginsuccess, then registersuccess
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
        assertEquals("newbie2", main.middleLayer.getUserService().getUserState().getUserName());
        TestApp.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof ExternalPageFragment || f instanceof AutoLoginFragment) ? true : null);
        balanceShown(main);
        shot(main.getWindow().getDecorView(), "registered");

        // logged out, the new player logs in again with that password on the web login
        TestApp.openMenuRow(main, "LOBBY_MENU_LOGOUT");
        TestApp.await(ShadowDialog::getLatestDialog).findViewById(R.id.positive_button).performClick();
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? null : true);
        main.showLogin(false);
        WebView login = loaded(main, WebLoginFragment.class, "/pages/login");
        send(login, submit(get(shadowOf(login).getLastLoadedUrl()), "newbie2", "fresh42"));
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
        assertEquals("newbie2", main.middleLayer.getUserService().getUserState().getUserName());
    }

    /** The MitID app's answer (htcmd mitIdAuth with its code) reaches the login page as its whole script. */
    @Test
    public void theMitIdResultReachesTheLoginPage() throws Exception {
        MainActivity main = start();
        main.showLogin(false);
        WebView page = loaded(main, WebLoginFragment.class, "/pages/login");
        send(page, "htcmd://mitIdAuth?code=c0de7");
        String script = TestApp.await(() -> {
            String last = shadowOf(page).getLastEvaluatedJavascript();
            return last != null && last.contains("NAV_OAUTH_COMPLETE") ? last : null;
        });
        assertEquals(String.format(HtcmdMitIdAuthHandler.SUCCESS_JS, "c0de7"), script);
    }

    private MainActivity start() throws Exception {
        System.setProperty("stub.webLogin", "true");
        server = StubServer.startOwnLoopback();
        return TestApp.startMain(server);
    }

    /** The main screen's header shows the player's balance. */
    private void balanceShown(MainActivity main) throws Exception {
        String balance = main.middleLayer.getUserService().getBalanceManager().formatMoney(server.backend().balance(), server.backend().currency);
        TestApp.await(() -> TestApp.views(main, TextView.class).stream()
                .filter(v -> v.isShown() && v.getText().toString().equals(balance)).findFirst().orElse(null));
    }

    /** The screen's web view once it has loaded the stand-in's page. */
    private WebView loaded(MainActivity main, Class<? extends Fragment> type, String path) throws Exception {
        WebView page = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            if (!type.isInstance(f) || !f.isResumed()) return null;
            WebView web = TestApp.views(f.getView(), WebView.class).stream().findFirst().orElse(null);
            return web != null && ("http://" + server.ports().pasHost + path).equals(shadowOf(web).getLastLoadedUrl()) ? web : null;
        });
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl()); // the page is in
        return page;
    }

    /** A PNG of a window once it settled (target/NAME.png). */
    private static void shot(View root, String name) throws IOException {
        TestApp.pngSettled(root, new File("target", name + ".png"));
    }

    /** What the page's form sends when it is filled in and submitted (a GET form: its action with the fields). */
    private static String submit(String form, String user, String password) {
        Matcher action = Pattern.compile("<form action=\"([^\"]+)\" method=\"get\">").matcher(form);
        assertTrue(form, action.find());
        assertTrue(form, form.contains("name=\"username\"") && form.contains("name=\"password\""));
        return action.group(1) + "?username=" + URLEncoder.encode(user, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
    }

    /** The htcmd commands a page sends, in order. */
    private static List<String> commands(String html) {
        List<String> found = new ArrayList<>();
        for (Matcher m = Pattern.compile("htcmd://[^'\"]+").matcher(html); m.find(); ) found.add(m.group());
        return found;
    }

    /** The page's web view navigates to the url: its web view client takes it (an htcmd command is not loaded). */
    private static void send(WebView page, String url) {
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        assertTrue(url, shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request));
    }

    private static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
