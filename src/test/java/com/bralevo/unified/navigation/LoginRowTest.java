/*
 * Drives the side bar drawer's Log in row end to end. The test enables the row and side bar mode
 * through system properties, opens the drawer with showMenu, and waits frame by frame for it to
 * open. It taps the row, fills the login form with the server backend's credentials, and waits for
 * the logged-in state and for the login button to leave the hierarchy. It then opens and closes
 * the drawer once more with Back, which is when a pending row action would run, and checks that
 * the login does not reappear.
 */
package com.bralevo.unified.navigation;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The drawer's Log in row (stub.loginRow) logs the player in and the login closes, not to show again
 * (the drawer runs a row's action as it closes: the row handed on after the login ran when the menu next closed).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNGs
public class LoginRowTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Both properties are cleared because each one outlives the test in the JVM.
        System.clearProperty("stub.loginRow");
        System.clearProperty("stub.menuMode");
    }

    @Test
    public void theLogInRowLogsInAndTheLoginCloses() throws Exception {
        System.setProperty("stub.loginRow", "true");
        System.setProperty("stub.menuMode", "side_bar_menu");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        DrawerLayout drawer = TestApp.await(() -> TestApp.views(main, DrawerLayout.class)).get(0);
        main.showMenu(); // the header's menu button
        // Each poll calls frame first, advancing the clock and drawing, so the drawer's open
        // animation can finish; the await ends once the drawer reports open.
        TestApp.await(() -> frame(main) && drawer.isDrawerOpen(GravityCompat.START) ? true : null);
        ViewGroup rows = main.findViewById(R.id.lobby_menu_items);
        // The search is limited to views under the menu rows and to shown text matching the
        // localized label, so a hidden or off-menu text with the same words is not picked.
        TextView logIn = TestApp.await(() -> TestApp.views(rows, TextView.class).stream()
                .filter(t -> t.isShown() && t.getText().toString().equals(I18N.get("LOBBY_MENU_LOGIN"))).findFirst().orElse(null));
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens/login-row-in-menu.png"));
        TestApp.tap(logIn);
        // The login button appearing is the sign that the row's action ran and the login screen is
        // in place.
        TestApp.await(() -> frame(main) ? main.findViewById(R.id.login_btn) : null);
        ((EditText) main.findViewById(R.id.username_field)).setText(server.backend().userName);
        ((EditText) main.findViewById(R.id.password_field)).setText(server.backend().password);
        main.findViewById(R.id.login_btn).performClick();
        TestApp.await(() -> main.middleLayer.getUserService().getUserState().isLoggedIn() ? true : null);
        // The button being gone means the login screen closed after the successful login.
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null);
        main.showMenu(); // the player opens the menu again and closes it with Back
        TestApp.await(() -> frame(main) && drawer.isDrawerOpen(GravityCompat.START) ? true : null);
        main.getOnBackPressedDispatcher().onBackPressed();
        // isDrawerVisible stays true while the drawer is still sliding out, so waiting for it to
        // be false ensures the close, and any action run on it, has completed.
        TestApp.await(() -> frame(main) && !drawer.isDrawerVisible(GravityCompat.START) ? true : null);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens/login-row-logged-in.png"));
        // A row action still pending from the earlier tap would have shown the login again on this
        // close.
        assertNull("the login does not come back", main.findViewById(R.id.login_btn));
        assertTrue(main.middleLayer.getUserService().getUserState().isLoggedIn());
    }

    /** One frame: the clock moves and the window draws (the drawer slides as it draws). */
    private static boolean frame(MainActivity main) {
        // 16 ms is roughly one frame at 60 Hz; idleFor runs main-looper tasks due within that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        View window = main.getWindow().getDecorView();
        // The bitmap is thrown away; only the draw pass matters. The method always returns true so
        // it can lead an && condition in the awaits.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }
}
