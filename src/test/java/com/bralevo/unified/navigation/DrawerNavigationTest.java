package com.bralevo.unified.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.bingo.BingoLobbyFragment;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.inappsearch.SearchFragment;
import com.bralevo.unified.main.MainScreenFragment;
import com.bralevo.unified.settings.SettingsFragment;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * With the configs' side bar menu the lobby navigates by its drawer: a drawer row opens its screen.
 * The Bingo row's screen opens the drawer by its header's menu button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerNavigationTest {
    private StubServer server;

    @After
    public void stop() {
        server.stop();
        System.clearProperty("stub.menuMode");
    }

    @Test
    public void aDrawerRowOpensItsScreen() throws Exception {
        System.setProperty("stub.menuMode", "side_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        DrawerLayout drawer = TestApp.await(() -> TestApp.views(main, DrawerLayout.class)).get(0);
        main.showMenu(); // the header's menu button
        TestApp.await(() -> frame(main) && drawer.isDrawerOpen(GravityCompat.START) ? true : null);
        ViewGroup rows = main.findViewById(R.id.lobby_menu_items);
        String settings = I18N.get("LOBBY_MENU_SETTINGS");
        View row = TestApp.await(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                for (TextView text : TestApp.views(main, TextView.class)) {
                    if (text.getText().toString().equals(settings) && isIn(text, rows.getChildAt(i))) return rows.getChildAt(i);
                }
            }
            return null;
        });
        // the drawer stands opaque over the header (the header shows not through it), and a tap at a row's place is the row's
        View header = main.findViewById(R.id.header_view), panel = main.findViewById(R.id.lobby_menu_container);
        int[] at = new int[2];
        header.getLocationInWindow(at);
        View window = main.getWindow().getDecorView();
        Bitmap shown = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shown));
        assertEquals(main.getColor(R.color.main_drawer_background), shown.getPixel(panel.getRight() - 12, at[1] + header.getHeight() / 2));
        TestApp.tap(row);
        // the drawer closes, then the row's action runs
        Fragment settingsShown = TestApp.await(() -> frame(main) ? main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingsFragment && f.isResumed()).findFirst().orElse(null) : null);
        assertTrue(settingsShown.requireView().isShown());
    }

    /** Back from a screen over Home (search) goes to Home, the drawer's root; Back there closes the lobby. */
    @Test
    public void backGoesToHomeThenCloses() throws Exception {
        System.setProperty("stub.menuMode", "side_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        Fragment home = shown(main, MainScreenFragment.class);
        TestApp.tap(TestApp.await(() -> main.findViewById(R.id.search_button)));
        shown(main, SearchFragment.class);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertSame(home, shown(main, MainScreenFragment.class));
        assertFalse(main.isFinishing());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "drawer-back-home.png"));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * The Bingo row's screen shows the header's menu button, and its tap opens the drawer;
     * its first room shows at the top of its list.
     */
    @Test
    public void theBingoRowsScreenHasTheMenuButton() throws Exception {
        System.setProperty("stub.menuMode", "side_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        shown(main, MainScreenFragment.class);
        DrawerBackTest.drawerRow(main, "LOBBY_MENU_BINGO");
        View bingo = shown(main, BingoLobbyFragment.class).requireView();
        View menuButton = bingo.findViewById(R.id.menu_button_inner);
        assertTrue(menuButton != null && menuButton.isShown());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "drawer-bingo-menu.png"));
        // the first room's title shows whole at the top of the list, below the tabs
        TextView first = TestApp.await(() -> TestApp.views(bingo, TextView.class).stream()
                .filter(v -> v.isShown() && v.getText().toString().equals("Gold Room")).findFirst().orElse(null));
        View tabs = bingo.findViewById(R.id.categories_list);
        int[] titleAt = new int[2], tabsAt = new int[2];
        first.getLocationOnScreen(titleAt);
        tabs.getLocationOnScreen(tabsAt);
        assertTrue("Gold Room's title at " + titleAt[1] + ", the tabs' bottom at " + (tabsAt[1] + tabs.getHeight()),
                titleAt[1] >= tabsAt[1] + tabs.getHeight());
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        TestApp.tap(menuButton);
        TestApp.await(() -> frame(main) && drawer.isDrawerOpen(GravityCompat.START) ? true : null);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "drawer-bingo-menu-open.png"));
    }

    /** The screen shown in the lobby's container once it is resumed (waits for it). */
    static Fragment shown(MainActivity main, Class<? extends Fragment> type) throws Exception {
        return TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return type.isInstance(f) && f.isResumed() && f.requireView().isShown() ? f : null;
        });
    }

    /** One frame: the clock moves and the window draws (the drawer slides as it draws). */
    private static boolean frame(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        View window = main.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static boolean isIn(View view, View parent) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) if (v == parent) return true;
        return false;
    }
}
