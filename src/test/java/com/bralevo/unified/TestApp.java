package com.bralevo.unified;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevo.game.download.GameDownloadInfo;
import com.bralevo.game.download.GameDownloadInfoProvider;
import com.bralevo.middle.downloadmanager.DownloadService;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.splashscreen.SplashScreenActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Shared start-up for tests that run a job from the app's start: the splash against the stand-in, as AppStartTest does. */
public final class TestApp {
    private TestApp() {}

    /** Starts the splash against the stand-in, grants its permissions and returns the activity it starts next. */
    public static Intent startSplash(StubServer server) throws Exception {
        openSplash(server);
        return nextStarted();
    }

    /** Starts the splash against the stand-in and grants its permissions; returns the splash. */
    public static SplashScreenActivity openSplash(StubServer server) throws Exception {
        // the app drops its gateway connection before the stand-in stops at the test's end: a drop would start its
        // reconnection (dialogs, re-login) on threads that outlive the test and reach the next test's main looper
        LobbyApplication app = (LobbyApplication) RuntimeEnvironment.getApplication();
        server.beforeStop(() -> app.getMiddleLayer().getNetwork().dispose());
        return openSplash(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class)
                .putExtra("LOAD_PHP", "http://127.0.0.1:" + server.ports().config + "/load.php"));
    }

    /** Starts the splash with the intent (the launcher's, or the one a start screen before it starts) and grants its permissions. */
    public static SplashScreenActivity openSplash(Intent start) throws Exception {
        LobbyApplication app = (LobbyApplication) RuntimeEnvironment.getApplication();
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null); // androidx's view-model factory keeps the first app it met: this test's app gets its own
        // the games' download records (by game id, with an earlier server's URLs) and their store are this app's
        GameDownloadInfoProvider.INSTANCE.reset();
        Field states = GameDownloadInfo.class.getDeclaredField("preferences");
        states.setAccessible(true);
        states.set(null, null);
        Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((java.util.Map<?, ?>) paths.get(null)).clear(); // FileProvider keeps the first test's data folder
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.setupService(DownloadService.class).onBind(new Intent()));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the splash asks from a background (IO) coroutine: wait for its request
        ShadowActivity.PermissionsRequest asked = await(() -> shadowOf(splash).getLastRequestedPermission());
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        return splash;
    }

    /** The next activity started (waits up to 30 s, idling the main looper). */
    public static Intent nextStarted() throws Exception {
        LobbyApplication app = (LobbyApplication) RuntimeEnvironment.getApplication();
        return await(() -> {
            Intent started = shadowOf(app).getNextStartedActivity();
            return started != null && started.getComponent() != null ? started : null;
        });
    }

    /** Starts the app and opens the main screen it moves to. */
    public static MainActivity startMain(StubServer server) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, startSplash(server)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Logs the stand-in's player in on the login screen (the header's login button, the fields, the login button). */
    public static void loginOnScreen(MainActivity main, StubServer server) throws Exception {
        main.showLogin(false);
        logIn(main, server);
    }

    /** Logs the stand-in's player in on the login screen shown (the fields, the login button). */
    public static void logIn(MainActivity main, StubServer server) throws Exception {
        await(() -> main.findViewById(R.id.login_btn));
        ((EditText) main.findViewById(R.id.username_field)).setText(server.backend().userName);
        ((EditText) main.findViewById(R.id.password_field)).setText(server.backend().password);
        main.findViewById(R.id.login_btn).performClick();
    }

    /** Idles the main looper until the supplier gives a value that is not null or empty (30 s at most). */
    public static <T> T await(Supplier<T> what) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = what.get();
            if (value != null && !(value instanceof List && ((List<?>) value).isEmpty())) return value;
        }
        assertNotNull("waited 30 s", null);
        return null;
    }

    /** Opens the bottom bar's "more" screen and taps its row showing the text of the key (the submenu's rows). */
    public static void openMenuRow(MainActivity main, String textKey) throws Exception {
        BottomNavigationView bar = await(() -> views(main, BottomNavigationView.class)).get(0);
        for (int i = 0; i < bar.getMenu().size(); i++) {
            if (bar.getMenu().getItem(i).getTitle().toString().equals(I18N.get("LOBBY_MENU_MORE"))) {
                main.findViewById(bar.getMenu().getItem(i).getItemId()).performClick();
            }
        }
        String text = I18N.get(textKey);
        TextView row = await(() -> {
            TextView shown = views(main, TextView.class).stream()
                    .filter(v -> v.getId() == R.id.settings_item_text && v.isShown() && v.getText().toString().equals(text))
                    .findFirst().orElse(null);
            // a row below the screen's end: the player scrolls the list down (back to the top at its end)
            if (shown == null) views(main, RecyclerView.class).stream().filter(list -> list.isShown()
                    && views(list, TextView.class).stream().anyMatch(v -> v.getId() == R.id.settings_item_text))
                    .forEach(list -> list.scrollBy(0, list.canScrollVertically(1) ? list.getHeight() / 2 : -list.computeVerticalScrollOffset()));
            return shown;
        });
        ((View) row.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A player's tap on the window at a point of the view (its centre unless given, in px from its top left). */
    public static void tap(View view, float... at) {
        int[] place = new int[2];
        view.getLocationInWindow(place);
        float x = place[0] + (at.length > 0 ? at[0] : view.getWidth() / 2f), y = place[1] + (at.length > 1 ? at[1] : view.getHeight() / 2f);
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a PNG of what the view draws (a screen's window: the screen as a player sees it) to the file. Robolectric's
     * windows have no surface, so no frame sets their drawing time (it stays 0) and an animation started at a draw (a
     * list's rise-up) never moves: a first frame is drawn at the clock's time, then the frames a second later (the one in
     * which such an animation ends, and the next).
     */
    public static void png(View view, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        long now = android.os.SystemClock.uptimeMillis();
        for (long time : new long[] {now, now + 1000, now + 1001}) {
            try {
                Field attachInfo = View.class.getDeclaredField("mAttachInfo");
                attachInfo.setAccessible(true);
                Object info = attachInfo.get(view);
                if (info != null) {
                    Field drawingTime = info.getClass().getDeclaredField("mDrawingTime");
                    drawingTime.setAccessible(true);
                    drawingTime.setLong(info, time);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            bitmap.eraseColor(0);
            view.draw(new Canvas(bitmap));
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lets a second pass on the main looper (a screen's fade-in ends), then writes the view's PNG to the file. */
    public static void pngSettled(View view, File file) throws IOException {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        png(view, file);
    }

    /** The views of a type shown in an activity's window, in layout order. */
    public static <V extends View> List<V> views(Activity activity, Class<V> type) {
        return views(activity.getWindow().getDecorView(), type);
    }

    /** The views of a type under a view (itself included), in layout order. */
    public static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }
}
