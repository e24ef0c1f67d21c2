package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;

import java.io.File;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The location check's dialog (GeoComplyViewModel's states) where the lobby shows a check's failure,
 * closed by a logout, and kept through its screen's recreation, with the real-money game waiting for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNGs
public class GeoComplyDialogTest {
    private StubServer server;
    private ActivityController<MainActivity> lobby;
    private LocationManager locations;
    private Intent launch;

    @After
    public void tearDown() throws Exception {
        GameLaunchTest.closeHost();
        for (String key : new String[] {"stub.geocomply", "stub.geocomplyRefused", "stub.geocomplyHoldSeconds"}) System.clearProperty(key);
        if (server != null) server.stop();
    }

    /** The next check, when the location no longer holds, is refused in the lobby: its message offers Retry, which checks again with its progress. */
    @Test
    public void aRefusedCheckOffersRetryWhichShowsTheCheckInProgress() throws Exception {
        System.setProperty("stub.geocomplyHoldSeconds", "5");
        MainActivity main = playForRealMoney();
        located(() -> gameStarted(main)); // the check passed, the game starts; its location holds five seconds
        lobby.pause().resume(); // the player is back in the lobby
        System.setProperty("stub.geocomplyRefused", "true");
        Thread.sleep(5000);
        String refused = "You are outside the area where real-money play is allowed.";
        TextView status = located(() -> dialog(main) != null && dialog(main).getView() != null
                && refused.equals(statusOf(main).getText().toString()) ? statusOf(main) : null);
        View retry = dialog(main).getView().findViewById(R.id.positiveButton);
        ScreenChecks.assertApart(status, dialog(main).getView().findViewById(R.id.negativeButton), retry);
        TestApp.png(dialog(main).getDialog().getWindow().getDecorView(), new File("target", "geocomply-retry.png"));

        System.clearProperty("stub.geocomplyRefused"); // the player is back in the area
        ScreenChecks.tap(retry);
        TestApp.await(() -> I18N.get("LOBBY_GEOCOMPLY_CHECK_IN_PROGRESS").equals(status.getText().toString()) ? true : null);
        assertEquals(View.GONE, retry.getVisibility());
        TestApp.png(dialog(main).getDialog().getWindow().getDecorView(), new File("target", "geocomply-progress.png"));
        located(() -> dialog(main) == null ? true : null); // passed: the dialog closes
    }

    /** A logout while the check runs closes its dialog, and the game's launch ends. */
    @Test
    public void aLogoutClosesTheDialog() throws Exception {
        MainActivity main = playForRealMoney();
        TestApp.await(() -> dialog(main) != null && dialog(main).getView() != null ? true : null);
        main.middleLayer.getUserService().forceLogout();
        TestApp.await(() -> dialog(main) == null ? true : null);
        GameLaunchTest.run(() -> main.middleLayer.getAllowedGameLaunch() ? true : null); // the launch ended: a game may be tapped again
        TestApp.png(main.getWindow().getDecorView(), new File("target", "geocomply-logged-out.png"));
        assertNull(gameStarted(main));
    }

    /** The lobby recreated (a rotation) while the check runs: the dialog goes on, and the game starts once it passed. */
    @Test
    public void theGameStartsAfterTheDialogWasRecreated() throws Exception {
        MainActivity main = playForRealMoney();
        TestApp.await(() -> dialog(main) != null && dialog(main).getView() != null ? true : null);
        lobby.recreate();
        MainActivity again = lobby.get();
        TestApp.await(() -> dialog(again) != null && dialog(again).getView() != null ? true : null);
        TestApp.png(dialog(again).getDialog().getWindow().getDecorView(), new File("target", "geocomply-recreated.png"));
        located(() -> gameStarted(again));
        GameLaunchTest.hostRun = Robolectric.buildActivity(MultipleGamesActivity.class, launch).setup();
        MultipleGamesActivity host = GameLaunchTest.hostRun.get();
        located(() -> host.getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME));
    }

    /** A logged-in player of a licensee whose regulation has GeoComply on picks Web Roulette for real money; the device has a location. */
    private MainActivity playForRealMoney() throws Exception {
        System.setProperty("stub.geocomply", "true");
        server = StubServer.startOwnLoopback();
        lobby = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        MainActivity main = lobby.get();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.loginOnScreen(main, server);
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null && main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
        locations = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        GameLaunchTest.playForFun(main, "Web Roulette", R.id.play_real_btn);
        return main;
    }

    /** The game host's start, once the lobby asked for it. */
    private Intent gameStarted(MainActivity main) {
        for (ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult(); launch == null && started != null;
             started = shadowOf(main).getNextStartedActivityForResult()) {
            if (started.intent.getComponent() != null
                    && MultipleGamesActivity.class.getName().equals(started.intent.getComponent().getClassName())) launch = started.intent;
        }
        return launch;
    }

    /** Runs the app until the value shows, the device answering its location requests meanwhile. */
    private <T> T located(Supplier<T> what) throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.4);
        here.setLongitude(-3.7);
        return GameLaunchTest.run(() -> {
            here.setTime(System.currentTimeMillis());
            shadowOf(locations).simulateLocation(here);
            return what.get();
        });
    }

    private static DialogFragment dialog(MainActivity main) {
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GeoComplyDialog");
    }

    private static TextView statusOf(MainActivity main) {
        return dialog(main).getView().findViewById(R.id.checkStatusTextView);
    }
}
