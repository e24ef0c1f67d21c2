/*
 * Drives the app under Robolectric against a loopback stub server to check that Join, reached from
 * a running Web Roulette game, loads the server's registration page. Each test starts the game
 * through GameLaunchTest helpers and then takes one of two routes: the login screen opened from
 * the game's HTML5 menu, or the header of an ExternalPageActivity that the game opens with an
 * open-page message. Robolectric only records started activities, so each intent is taken from the
 * host's shadow and its activity is built by hand. registrationLoaded ends both routes: it polls
 * until the content fragment shows the registration URL, then saves a PNG.
 */
package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.model.GameInfo;
import com.bralevo.unified.externalpage.ExternalPageActivity;
import com.bralevo.unified.externalpage.ExternalPageFragment;
import com.bralevo.unified.html.game.GameMessageBridge;
import com.bralevo.unified.login.LoginActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * From a game, Join opens the registration page: on the login the game's menu opens (LoginActivity;
 * the registration page over the login, without Log in and Join) and in the header of a page the game opens
 * (ExternalPageActivity).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNGs
public class JoinFromGameTest {
    private StubServer server;

    @Before
    public void start() throws Exception {
        server = StubServer.startOwnLoopback(); // the login scripts and pages where the app's Pas calls them
    }

    @After
    public void stop() throws Exception {
        // Closes the game host and drops the notices left by GameLaunchTest's helpers, then stops
        // this test's server.
        GameLaunchTest.closeHost();
        GameLaunchTest.dropNotices();
        server.stop();
    }

    @Test
    public void joinOnTheLoginOverAGameOpensTheRegistration() throws Exception {
        MultipleGamesActivity host = GameLaunchTest.play(TestApp.startMain(server), "Web Roulette");
        GameLaunchTest.htmlGameLoaded(host);
        // The menu must hold Lobby and Log in; clicking Log in starts the login for a result from
        // the game host.
        GameLaunchTest.html5MenuItems(host, null, "Lobby", "Log in").get("Log in").performClick();
        // The login intent is read from the host's recorded started activities, and the next line
        // builds its screen through create, start and resume.
        Intent login = TestApp.await(() -> shadowOf(host).getNextStartedActivityForResult()).intent;
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ScreenChecks.tap(TestApp.await(() -> screen.findViewById(R.id.join_now_btn)));
        registrationLoaded(screen, "join-from-game-login"); // the registration page over the login, on its screen
        // Checks every view on the login screen and fails if a header Log in or Join view is
        // shown.
        assertFalse("no Log in or Join", TestApp.views(screen, View.class).stream().anyMatch(v -> v.isShown()
                && (v.getId() == R.id.header_login_textview || v.getId() == R.id.header_register_textview)));
        // The fragment's "gameInfo" argument must carry id h5roulette, which ties the registration
        // page to the Web Roulette game.
        Fragment page = screen.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals("the game's page", "h5roulette", ((GameInfo) page.requireArguments().getParcelable("gameInfo")).getId());
    }

    @Test
    public void joinInTheHeaderOfAPageFromAGameOpensTheRegistration() throws Exception {
        MultipleGamesActivity host = GameLaunchTest.play(TestApp.startMain(server), "Web Roulette");
        WebView game = GameLaunchTest.htmlGameLoaded(host);
        GameMessageBridge bridge = (GameMessageBridge) shadowOf(game).getJavascriptInterface(GameMessageBridge.NAME);
        // The game first sends its initialization request over the bridge registered on its
        // WebView, then asks to open the deposit page with an empty url.
        bridge.postMessage("{\"_type\":\"ucip.basic.g2wInitializationRequest\",\"version\":\"1.0\",\"features\":[\"sound\"]}");
        bridge.postMessage("{\"_type\":\"ucip.openpage.g2wOpenPageCommand\",\"pageID\":\"deposit\",\"url\":\"\"}");
        Intent deposit = TestApp.await(() -> {
            // Takes the host's started intents in turn until one targets ExternalPageActivity; any
            // others are passed over, and null makes await poll again.
            for (Intent started; (started = shadowOf(host).getNextStartedActivity()) != null; ) {
                if (ExternalPageActivity.class.getName().equals(started.getComponent().getClassName())) return started;
            }
            return null;
        });
        ExternalPageActivity page = Robolectric.buildActivity(ExternalPageActivity.class, deposit).setup().get();
        // Waits until some WebView on the page has loaded a URL before looking for Join.
        TestApp.await(() -> TestApp.views(page, WebView.class).stream().filter(w -> shadowOf(w).getLastLoadedUrl() != null).findFirst().orElse(null));
        // Only a shown header Join view is tapped; the lambda yields null while it is absent or
        // hidden.
        ScreenChecks.tap(TestApp.await(() -> TestApp.views(page, android.widget.TextView.class).stream()
                .filter(v -> v.getId() == R.id.header_register_textview && v.isShown()).findFirst().orElse(null)));
        registrationLoaded(page, "join-from-game-page");
    }

    /** The page screen shows the stand-in's registration page (a PNG of it: target/screens/NAME.png). */
    private void registrationLoaded(Activity screen, String png) throws Exception {
        // Returns null until the content fragment is a resumed ExternalPageFragment whose first
        // WebView last loaded the registration URL.
        TestApp.await(() -> {
            Fragment f = ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.content_layout);
            if (!(f instanceof ExternalPageFragment) || !f.isResumed()) return null;
            WebView web = TestApp.views(f.getView(), WebView.class).stream().findFirst().orElse(null);
            // The expected URL is built from the server's pasHost, so it matches only pages served
            // by this test's server.
            return web != null && ("http://" + server.ports().pasHost + "/pages/registration").equals(shadowOf(web).getLastLoadedUrl()) ? web : null;
        });
        // The whole window is saved to target/screens under the given name, e.g.
        // join-from-game-login.png.
        TestApp.pngSettled(screen.getWindow().getDecorView(), new File("target/screens", png + ".png"));
    }
}
