/*
 * Covers the test build's two pre-splash screens, each built from an intent shaped like the one
 * the splash hands on. startScreen starts a stub server and records its config base URL in a
 * field. Both the intent and the later URL assertions use that field, so startScreen must run
 * first in every test. The chooser test waits for the brand and environment lists, picks the
 * second of each, and loads. It then checks the splash restart intent and runs the splash through
 * to the main screen. The certification test types an unknown code and expects the error, then a
 * known one and expects the restart with its paths.
 */
package com.bralevo.unified.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevo.middle.model.config.LicenseeEnvironmentConfig;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.LobbyApplication;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.splashscreen.certification_screen.CertificationActivity;
import com.bralevo.unified.splashscreen.configschooser.ConfigsChooserActivity;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The test build's start screens, opened as the splash opens them when its flag is on (its
 * intent handed on): the configs chooser lists the stand-in's brands and environments, and the chosen ones start the
 * splash again, which loads their configs; the certification screen takes a known certificate to the splash with its
 * configs, and shows its error for an unknown one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // their PNGs
public class StartScreensTest {
    /**
     * Set by startScreen, and stopped after each test.
     */
    private StubServer server;
    private String configs;

    @After
    public void tearDown() {
        server.stop();
    }

    /** What the splash starts when the flag of the screen is on: the screen, with the splash's intent nested and its extras. */
    private Intent startScreen(Class<?> screen) throws Exception {
        server = StubServer.start(0, 0, 0);
        configs = "http://127.0.0.1:" + server.ports().config;
        LobbyApplication app = (LobbyApplication) RuntimeEnvironment.getApplication();
        Intent launch = new Intent(app, SplashScreenActivity.class).putExtra("LOAD_PHP", configs + "/load.php");
        // The splash intent is nested under the key, and its extras are also copied to the outer
        // intent. The screen therefore sees LOAD_PHP directly, as well as inside the intent it
        // restarts.
        return new Intent(app, screen).putExtra("extra_initial_splash_intent", launch).putExtras(launch.getExtras());
    }

    @Test
    public void theChosenBrandAndEnvironmentStartTheSplashWhichLoadsTheirConfigs() throws Exception {
        ConfigsChooserActivity chooser = Robolectric.buildActivity(ConfigsChooserActivity.class,
                startScreen(ConfigsChooserActivity.class)).setup().get();
        // The lists fill asynchronously from the server. The test waits until each holds both
        // entries, so index 1 below exists.
        TestApp.await(() -> chooser.brandsSpinner.getCount() == 2 && chooser.environmentsSpinner.getCount() == 2 ? true : null);
        chooser.brandsSpinner.setSelection(1);
        chooser.environmentsSpinner.setSelection(1);
        // Lets the selections apply before getSelectedView is read. Without this the selected
        // views could still show the first entries.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Stub casino, second brand", ((TextView) chooser.brandsSpinner.getSelectedView().findViewById(R.id.config_name)).getText().toString());
        assertEquals("Stub second environment", ((TextView) chooser.environmentsSpinner.getSelectedView().findViewById(R.id.config_name)).getText().toString());
        Button load = chooser.findViewById(R.id.button4);
        assertEquals(chooser.getString(R.string.configs_chooser_load), load.getText().toString());
        ScreenChecks.assertApart(chooser.brandsSpinner, chooser.environmentsSpinner, load);
        TestApp.png(chooser.getWindow().getDecorView(), new File("target/screens/configs-chooser.png"));

        ScreenChecks.tap(load);
        Intent restart = TestApp.nextStarted();
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("CONFIGS_CHOSEN", false));
        // The chosen brand's load.php sits under /second/ on the same server.
        assertEquals(configs + "/second/load.php", restart.getStringExtra("LOAD_PHP"));
        assertTrue(chooser.isFinishing());
        // The restart intent goes back through the splash, which loads the chosen configs before
        // opening the main screen.
        TestApp.openSplash(restart);
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        LicenseeEnvironmentConfig loaded = ((LobbyApplication) RuntimeEnvironment.getApplication()).middleLayer
                .getRepository().getLicenseeEnvironmentConfig();
        // The loaded repository config proves the chosen choice took effect, not the default
        // load.php.
        assertEquals("the second environment's", "stubcasino_second", loaded.getCasinoName());
        assertEquals("the second brand's", configs + "/second/brand/lobby/", loaded.getLobbyAssetsCdnPath());
    }

    @Test
    public void aKnownCertificateStartsTheSplashWithItsConfigsAnUnknownOneShowsTheError() throws Exception {
        CertificationActivity screen = Robolectric.buildActivity(CertificationActivity.class,
                startScreen(CertificationActivity.class)).setup().get();
        EditText code = screen.findViewById(R.id.code_input_field);
        Button proceed = screen.findViewById(R.id.proceed);
        TextView error = screen.findViewById(R.id.error_msg);
        assertEquals(screen.getString(R.string.certification_code_hint), code.getHint().toString());
        assertEquals(screen.getString(R.string.certification_proceed), proceed.getText().toString());

        // The typed code reaches the screen before the tap, after the looper is idled.
        code.setText("CERT-9");
        shadowOf(Looper.getMainLooper()).idle();
        ScreenChecks.tap(proceed);
        TestApp.await(() -> error.isShown() ? true : null);
        assertEquals(screen.getString(R.string.certification_unknown_code), error.getText().toString());
        // Input, error and button must not overlap while the error shows.
        ScreenChecks.assertApart(code, error, proceed);
        TestApp.png(screen.getWindow().getDecorView(), new File("target/screens/certification-unknown.png"));

        code.setText("CERT-2");
        shadowOf(Looper.getMainLooper()).idle();
        // Proceed until the certificates are in (before, any code is unknown)
        Intent restart = TestApp.await(() -> {
            ScreenChecks.tap(proceed);
            // Null means nothing was started yet, so the wait taps again.
            return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
        assertEquals(SplashScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("CERTIFICATE_CHOSEN", false));
        // The certificate supplies all three paths as extras on the splash restart.
        assertEquals(configs + "/second/load.php", restart.getStringExtra("LOAD_PHP"));
        assertEquals(configs + "/brand/second_env.json", restart.getStringExtra("ENV_PATH"));
        assertEquals(configs + "/second/content.json", restart.getStringExtra("CONTENT_PATH"));
        assertTrue(screen.isFinishing());
    }
}
