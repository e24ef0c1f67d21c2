package com.bralevo.unified.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.splashscreen.SplashScreenActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** On first run with the selector on in the configs, the splash opens the language selector; picking one goes on. */
@RunWith(RobolectricTestRunner.class)
public class LanguageSelectorTest {

    @After
    public void tearDown() {
        System.clearProperty("stub.languageSelector");
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // its PNG
    public void firstRunShowsTheConfigsLanguagesAndPickingOneGoesOn() throws Exception {
        System.setProperty("stub.languageSelector", "true");
        StubServer server = StubServer.start(0, 0, 0);
        try {
            Intent next = TestApp.startSplash(server);
            assertEquals(LanguageSelectorActivity.class.getName(), next.getComponent().getClassName());
            LanguageSelectorActivity selector = Robolectric.buildActivity(LanguageSelectorActivity.class, next).setup().get();
            List<LanguageItemView> items = TestApp.await(() -> TestApp.views(selector, LanguageItemView.class));
            assertEquals(1, items.size()); // the stand-in's supported_languages: ["en"]
            // the selector asks for no login button: its header shows neither "Log in" nor "Join"
            TestApp.png(selector.getWindow().getDecorView(), new java.io.File("target/texts", "language_selector.png"));
            assertTrue(TestApp.views(selector, android.view.View.class).stream().noneMatch(v -> v.isShown()
                    && (v.getId() == R.id.header_login_textview || v.getId() == R.id.header_register_textview)));
            items.get(0).performClick();
            // the OK button has its word, under the languages, and takes a tap at its place
            Button ok = selector.findViewById(R.id.ok_btn);
            assertEquals("OK", ok.getText().toString());
            ScreenChecks.assertApart(items.get(0), ok);
            ScreenChecks.tap(ok);
            LobbyApplication app = (LobbyApplication) RuntimeEnvironment.getApplication();
            assertTrue(app.middleLayer.getLanguageManager().languageSelected());
            Intent restart = TestApp.nextStarted();
            assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
            // the splash goes on with the picked language, its permissions granted, to the main screen
            restart.putExtra("LOAD_PHP", "http://127.0.0.1:" + server.ports().config + "/load.php");
            Robolectric.buildActivity(SplashScreenActivity.class, restart).setup();
            assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    /** A second tap on the row before the list is laid out again (the first tap redraws it all) keeps the pick, and OK goes on. */
    @Test
    public void aQuickSecondTapOnTheRowKeepsThePick() throws Exception {
        System.setProperty("stub.languageSelector", "true");
        StubServer server = StubServer.start(0, 0, 0);
        try {
            Intent next = TestApp.startSplash(server);
            LanguageSelectorActivity selector = Robolectric.buildActivity(LanguageSelectorActivity.class, next).setup().get();
            LanguageItemView item = TestApp.await(() -> TestApp.views(selector, LanguageItemView.class)).get(0);
            item.performClick();
            item.performClick();
            ScreenChecks.tap(selector.findViewById(R.id.ok_btn));
            assertTrue(((LobbyApplication) RuntimeEnvironment.getApplication()).middleLayer.getLanguageManager().languageSelected());
        } finally {
            server.stop();
        }
    }
}
