/*
 * Drives a logged-in player's real-money launch of Web Roulette against a loopback stub server,
 * with GeoComply switched on through system properties, and watches the location dialog's status
 * text. playForRealMoney starts the server, logs in, leaves only the GPS provider on and taps the
 * real-money button. located then polls a supplier through GameLaunchTest.run, posting a fresh GPS
 * fix before each poll, until the supplier returns non-null. The server and locations fields are
 * set by playForRealMoney, so it must run before located or checkStatus.
 */
package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bralevo.middle.features.geocomply.GeoComplyHelper;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * With the regulation's GeoComply on, a logged-in player's real-money game starts after the location
 * check passed (the backend checks the GeoComply client's packet); refused, the check's message shows and no game starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNG
public class GeoComplyGameLaunchTest {
    private StubServer server;
    /**
     * Set in playForRealMoney; located posts its fixes through it, so it is null until that call.
     */
    private LocationManager locations;

    /**
     * Runs after every test, failed ones too. The properties are JVM-wide, so if they were not
     * cleared they would still be set for the next test's server.
     */
    @After
    public void tearDown() throws Exception {
        GameLaunchTest.closeHost();
        System.clearProperty("stub.geocomply");
        System.clearProperty("stub.geocomplyRefused");
        if (server != null) server.stop();
    }

    @Test
    public void aRealMoneyGameStartsOnceTheLocationIsChecked() throws Exception {
        MainActivity main = playForRealMoney();
        TextView status = checkStatus(main);
        // Returns true only once the text equals the localized success string; until then it
        // returns null and polling goes on.
        located(() -> I18N.get("LOBBY_GEOCOMPLY_CHECK_SUCCESS").equals(status.getText().toString()) ? true : null);
        TestApp.png(dialog(main).getDialog().getWindow().getDecorView(), new File("target", "geocomply-passed.png"));
        GeoComplyHelper helper = main.middleLayer.getGeoComplyHelper();
        // 3_000_000 ms is fifty minutes, so the next check must be scheduled more than fifty
        // minutes from now.
        assertTrue(helper.getNextGeolocationCheckTime() > System.currentTimeMillis() + 3_000_000L); // the backend's next check
        // A lambda can't assign a local variable, so the found intent is kept in an
        // AtomicReference.
        java.util.concurrent.atomic.AtomicReference<Intent> launch = new java.util.concurrent.atomic.AtomicReference<>();
        GameLaunchTest.run(() -> {
            // Each call removes the next started activity from the shadow's queue, so starts of
            // other activities are consumed and skipped.
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            if (started != null && started.intent.getComponent() != null
                    && MultipleGamesActivity.class.getName().equals(started.intent.getComponent().getClassName())) launch.set(started.intent);
            return launch.get();
        });
        // Robolectric does not start the requested activity itself, so the host is built from the
        // captured intent.
        GameLaunchTest.hostRun = Robolectric.buildActivity(MultipleGamesActivity.class, launch.get()).setup();
        MultipleGamesActivity host = GameLaunchTest.hostRun.get();
        // the host checks again (the location still holds) and opens the game
        located(() -> host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME));
    }

    @Test
    public void aRefusedLocationShowsItsMessageAndNoGameStarts() throws Exception {
        // Set before playForRealMoney, so the very first check is refused.
        System.setProperty("stub.geocomplyRefused", "true");
        MainActivity main = playForRealMoney();
        TextView status = checkStatus(main);
        String refused = "You are outside the area where real-money play is allowed.";
        // Compared with equals against the literal, so any change to the message's wording fails
        // this wait.
        located(() -> refused.equals(status.getText().toString()) ? true : null);
        ScreenChecks.assertApart(dialog(main).getView().findViewById(R.id.title_text_view), status,
                dialog(main).getView().findViewById(R.id.negativeButton), dialog(main).getView().findViewById(R.id.positiveButton));
        TestApp.png(dialog(main).getDialog().getWindow().getDecorView(), new File("target", "geocomply-refused.png"));
        // Taps the negative button; the next line waits until the dialog's fragment is gone.
        ScreenChecks.tap(dialog(main).getView().findViewById(R.id.negativeButton));
        GameLaunchTest.run(() -> main.getSupportFragmentManager().findFragmentByTag("GeoComplyDialog") == null ? true : null);
        for (int i = 0; i < 20; i++) GameLaunchTest.run(() -> true); // a second's time: no game host starts
        // Drains every remaining started intent. One without a component compares as an empty
        // string and passes; one for MultipleGamesActivity fails.
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult(); started != null;
             started = shadowOf(main).getNextStartedActivityForResult()) {
            assertNotEquals(MultipleGamesActivity.class.getName(), started.intent.getComponent() == null ? "" : started.intent.getComponent().getClassName());
        }
    }

    /** A logged-in player of a licensee whose regulation has GeoComply on picks Web Roulette for real money; the device has a location. */
    private MainActivity playForRealMoney() throws Exception {
        System.setProperty("stub.geocomply", "true");
        server = StubServer.startOwnLoopback();
        MainActivity main = GameLaunchTest.loggedIn(server);
        locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        // GPS on and passive off means the fix posted by located reaches the app through a single
        // provider.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false); // the emulated fix reaches the app once
        GameLaunchTest.playForFun(main, "Web Roulette", R.id.play_real_btn);
        return main;
    }

    /** Runs the app until the value shows, the device answering its location requests meanwhile. */
    private <T> T located(java.util.function.Supplier<T> what) throws Exception {
        // The coordinates stay fixed; only the time is changed on each poll.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.4);
        here.setLongitude(-3.7);
        return GameLaunchTest.run(() -> {
            // Restamped on each poll, so every fix carries the current time rather than the moment
            // located was called.
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(here);
            return what.get();
        });
    }

    private static DialogFragment dialog(MainActivity main) {
        // Null until the dialog is added, and null again once it is dismissed.
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GeoComplyDialog");
    }

    /** The location dialog's state text, once it shows. */
    private TextView checkStatus(MainActivity main) throws Exception {
        // The view is checked too, because a fragment can be added before its view exists; either
        // being null keeps located polling.
        return located(() -> dialog(main) != null && dialog(main).getView() != null ? dialog(main).getView().findViewById(R.id.checkStatusTextView) : null);
    }
}
