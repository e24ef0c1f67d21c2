/*
 * Walks the app's screens in order under Robolectric. tour starts the StubServer, makes the device
 * online with deviceOnline and builds the launcher's intent aimed at the server's config port. It
 * then repeats three steps: set up the activity the intent names, let waitForNextScreen run the
 * looper and answer permission requests until another activity starts, and report the screen. Each
 * started intent becomes the next screen, so the tour ends when a screen starts nothing within
 * WAIT_MS, or after MAX_SCREENS screens.
 */
package com.bralevo.unified;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevo.middle.downloadmanager.DownloadService;
import com.bralevo.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command (mvn -B test -Dtest=AppTour): starts the stand-in backend, launches the
 * manifest's launcher under Robolectric and follows the screens it moves to, printing each
 * screen's name and visible texts and writing a PNG of each under target/tour/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTour {

    private static final String LAUNCHER = "com.bralevo.unified.splashscreen.SplashScreenActivity";
    private static final int MAX_SCREENS = 8;
    /**
     * Applies to each screen, not to the whole tour: eight screens may take up to four minutes.
     */
    private static final long WAIT_MS = 30_000;

    @Test
    public void tour() throws Exception {
        StubServer server = StubServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            deviceOnline(app);
            System.out.println("Application: " + app.getClass().getName() + "; backend " + server.ports());
            File dir = new File("target/tour");
            dir.mkdirs();
            Intent intent = new Intent(app, Class.forName(LAUNCHER))
                    .putExtra("LOAD_PHP", "http://127.0.0.1:" + server.ports().config + "/load.php");
            for (int n = 1; n <= MAX_SCREENS && intent != null; n++) {
                // waitForNextScreen returns only intents with a component, so getComponent is
                // never null here.
                Class<? extends Activity> screen =
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup takes the activity through create, start and resume before the wait
                // begins.
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
                // Waiting before the report lets the screen finish its looper work; the started
                // intent is kept in next until the report is written.
                Intent next = waitForNextScreen(app, controller.get());
                report(n, controller.get(), dir);
                intent = next;
            }
        } finally {
            // Stops the server even when a screen fails or the wait throws.
            server.stop();
        }
    }

    /**
     * The device the app starts on: online (a network with internet), and Android binds the
     * middle layer's download service when asked.
     */
    static void deviceOnline(Application app) {
        // Giving the active network NET_CAPABILITY_INTERNET makes the app's connectivity checks
        // see internet.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The service is set up here and its binder registered for DownloadService's component, so
        // the app's bindService connects to this instance.
        DownloadService service = Robolectric.setupService(DownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(new Intent()));
    }

    /**
     * Runs the main looper until the app starts another activity, or the time is up; the user
     * allows the permissions the screen asks for.
     */
    static Intent waitForNextScreen(Application app, Activity screen) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MS;
        // getLastRequestedPermission keeps returning the same request on every pass; answered
        // holds it by identity, so each request is granted once.
        ShadowActivity.PermissionsRequest answered = null;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, which is PackageManager.PERMISSION_GRANTED for
                // every permission.
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]);
            }
            // getNextStartedActivity takes the intent off the shadow's queue, so an intent without
            // a component is dropped and the wait goes on.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(100);
        }
        // One last idle runs what was posted during the final sleep; null then ends the tour.
        shadowOf(Looper.getMainLooper()).idle();
        return null;
    }

    private static void report(int n, Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        String name = activity.getClass().getSimpleName();
        System.out.println("Screen " + n + ": " + name + " " + texts);
        // A window never laid out has zero width or height, which Bitmap.createBitmap rejects, so
        // such screens are only printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            // The number is padded to two digits, for example 03_MainActivity.png, so the files
            // sort in tour order.
            File png = new File(dir, String.format("%02d_%s.png", n, name));
            TestApp.png(root, png);
            System.out.println("  wrote " + png.getPath());
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
