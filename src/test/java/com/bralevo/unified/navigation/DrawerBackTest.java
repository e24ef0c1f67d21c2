/*
 * Tests of the lobby's Back handling in drawer and vertical-bar modes, chosen by setting
 * stub.menuMode, and sometimes stub.defaultMenuItem, before the stub server starts. stop() clears
 * both properties after every test. backShowsHomeThenCloses opens two drawer rows in turn and
 * checks that Back gives Home alone in the container, then that a second Back finishes the lobby.
 * drawerRow opens the drawer, taps a row and waits for the drawer to close. Each wait condition
 * calls frame, which advances the main looper by 16 ms and draws the window, so the drawer's
 * animation moves forward on every poll.
 */
package com.bralevo.unified.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Menu;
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
import com.bralevo.unified.externalpage.ExternalPageFragment;
import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment;
import com.bralevo.unified.main.MainScreenFragment;
import com.bralevo.unified.mygames.MyGamesFragment;
import com.bralevo.unified.promotions.tabs.PromotionTabsFragment;
import com.bralevo.unified.settings.SettingItem;
import com.bralevo.unified.settings.SettingsFragment;
import com.bralevo.unified.submenu.SubmenuFragment;
import com.bralevo.unified.view.BaseGameItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * In drawer mode each drawer screen takes the place of the one before and Back from it shows Home,
 * whole and alone in the container, then closes the lobby; in vertical-bar mode Back from a tab's More marks the tab shown.
 * A screen opened from inside a drawer screen returns to it; Back on the menu's default item closes.
 * Back to the Bingo row's screen rebuilds its view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawerBackTest {
    private StubServer server;

    @After
    public void stop() {
        // The menu properties are cleared here rather than in each test, so a test that fails
        // midway still leaves the next test its own mode.
        server.stop();
        System.clearProperty("stub.menuMode");
        System.clearProperty("stub.defaultMenuItem");
    }

    @Test
    public void promotionsThenBingo() throws Exception {
        // The last argument is the PNG suffix, giving drawer-back-a.png; the three tests use a, b
        // and c.
        backShowsHomeThenCloses("LOBBY_MENU_PROMOTIONS", PromotionTabsFragment.class, "LOBBY_MENU_BINGO", BingoLobbyFragment.class, "a");
    }

    @Test
    public void helpThenMyGames() throws Exception {
        backShowsHomeThenCloses("LOBBY_MENU_HELP", ExternalPageFragment.class, "LOBBY_MENU_MY_GAMES", MyGamesFragment.class, "b");
    }

    @Test
    public void homeThenMyGames() throws Exception {
        // Home is the first row here, so the checks below also prove that Back leaves a single
        // Home fragment and not a second one stacked on the first.
        backShowsHomeThenCloses("LOBBY_MENU_HOME", MainScreenFragment.class, "LOBBY_MENU_MY_GAMES", MyGamesFragment.class, "c");
    }

    private void backShowsHomeThenCloses(String first, Class<? extends Fragment> firstScreen, String second,
            Class<? extends Fragment> secondScreen, String name) throws Exception {
        // side_bar_menu selects drawer mode; it must be set before the server starts.
        System.setProperty("stub.menuMode", "side_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        DrawerNavigationTest.shown(main, MainScreenFragment.class);
        drawerRow(main, first);
        DrawerNavigationTest.shown(main, firstScreen);
        drawerRow(main, second);
        DrawerNavigationTest.shown(main, secondScreen);
        // Back from the second screen skips the first screen and shows Home.
        main.getOnBackPressedDispatcher().onBackPressed();
        Fragment home = DrawerNavigationTest.shown(main, MainScreenFragment.class);
        ViewGroup container = main.findViewById(R.id.container);
        // Home alone in the container, its tiles shown
        TestApp.await(() -> container.getChildCount() == 1 && TestApp.views(container, BaseGameItemView.class).stream()
                .anyMatch(View::isShown) ? true : null);
        // Home's own view is the container's only child, so no view left from an earlier screen
        // sits over it.
        assertSame(home.requireView(), container.getChildAt(0));
        // Exactly one fragment is attached to the container id, so an earlier screen that was
        // replaced was removed, not merely hidden.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.container).count());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "drawer-back-" + name + ".png"));
        // Back from Home must not have finished the lobby yet; the second Back below does.
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void gameManagementFromSettingsReturnsToSettings() throws Exception {
        System.setProperty("stub.menuMode", "side_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        DrawerNavigationTest.shown(main, MainScreenFragment.class);
        drawerRow(main, "LOBBY_MENU_SETTINGS");
        DrawerNavigationTest.shown(main, SettingsFragment.class);
        // The screen opened from inside Settings is left in two ways: first by the activity's
        // Back, then by the screen's own back button. Each must return to Settings.
        gameManagementRow(main);
        main.getOnBackPressedDispatcher().onBackPressed();
        DrawerNavigationTest.shown(main, SettingsFragment.class);
        TestApp.tap(gameManagementRow(main).requireView().findViewById(R.id.back_button)); // the screen's own back button
        DrawerNavigationTest.shown(main, SettingsFragment.class);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "drawer-back-settings.png"));
    }

    /** Settings over the Bingo row's screen, Game management, Back shows Settings, Back again Bingo. */
    @Test
    public void gameManagementOverSettingsOverBingoReturnsToBingo() throws Exception {
        System.setProperty("stub.menuMode", "side_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        DrawerNavigationTest.shown(main, MainScreenFragment.class);
        drawerRow(main, "LOBBY_MENU_BINGO");
        DrawerNavigationTest.shown(main, BingoLobbyFragment.class);
        drawerRow(main, "LOBBY_MENU_SETTINGS");
        DrawerNavigationTest.shown(main, SettingsFragment.class);
        gameManagementRow(main);
        main.getOnBackPressedDispatcher().onBackPressed();
        DrawerNavigationTest.shown(main, SettingsFragment.class);
        main.getOnBackPressedDispatcher().onBackPressed();
        DrawerNavigationTest.shown(main, BingoLobbyFragment.class);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "drawer-back-bingo.png"));
    }

    /** Settings' Game management row tapped: its screen, with a back button, shows. */
    private static Fragment gameManagementRow(MainActivity main) throws Exception {
        // The row's text key is the enum constant's name.
        String text = I18N.get(SettingItem.GameManagement.name());
        // The parent of the matching text view, which is the row itself, is what receives the tap.
        TestApp.tap((View) TestApp.await(() -> TestApp.views(main, TextView.class).stream()
                .filter(v -> v.getId() == R.id.settings_item_text && v.isShown() && v.getText().toString().equals(text))
                .findFirst().orElse(null)).getParent());
        return DrawerNavigationTest.shown(main, GameManagementManualFragment.class);
    }

    @Test
    public void backOnTheDefaultItemOtherThanHomeCloses() throws Exception {
        System.setProperty("stub.menuMode", "side_bar_menu");
        // The drawer's default item is Promotions, so the lobby starts on Promotions instead of
        // Home.
        System.setProperty("stub.defaultMenuItem", "menu_item:promotions");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        DrawerNavigationTest.shown(main, PromotionTabsFragment.class);
        drawerRow(main, "LOBBY_MENU_HOME");
        DrawerNavigationTest.shown(main, MainScreenFragment.class);
        // Back from Home returns to the default item instead of finishing. Only Back on the
        // default item closes the lobby.
        main.getOnBackPressedDispatcher().onBackPressed();
        DrawerNavigationTest.shown(main, PromotionTabsFragment.class);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "drawer-back-default-item.png"));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The drawer opened by the header's menu button, its row showing the key's text tapped; waits until it closed. */
    static void drawerRow(MainActivity main, String key) throws Exception {
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        main.showMenu();
        // frame always returns true. It sits in the condition only so that each poll advances a
        // frame before the drawer's state is read.
        TestApp.await(() -> frame(main) && drawer.isDrawerOpen(GravityCompat.START) ? true : null);
        String text = I18N.get(key);
        // Rows are searched only inside lobby_menu_items, so text elsewhere on screen that happens
        // to match is never tapped.
        TextView row = TestApp.await(() -> TestApp.views(main.findViewById(R.id.lobby_menu_items), TextView.class).stream()
                .filter(v -> v.isShown() && v.getText().toString().equals(text)).findFirst().orElse(null));
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true); // the list scrolled to the row
        TestApp.tap(row);
        // isDrawerVisible is false only once the drawer has fully slid away, which is stricter
        // than the drawer being no longer open.
        TestApp.await(() -> frame(main) && !drawer.isDrawerVisible(GravityCompat.START) ? true : null);
        frame(main); // its scrim follows at the next frame (till then the drawer takes a tap on the screen)
    }

    /**
     * Advances the main looper by 16 ms, running what is due in that time, then draws the whole
     * window into a bitmap of its size so layout and drawing really run. createBitmap throws when
     * the window's width or height is zero, so the window must be laid out first.
     */
    private static boolean frame(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        View window = main.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    @Test
    public void verticalBarMarksTheTabShownAfterMoreAndBack() throws Exception {
        // vertical_bar_menu selects the mode whose bar is a BottomNavigationView; here item 3 is
        // More.
        System.setProperty("stub.menuMode", "vertical_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        DrawerNavigationTest.shown(main, MainScreenFragment.class);
        BottomNavigationView bar = TestApp.await(() -> TestApp.views(main, BottomNavigationView.class)).get(0);
        Menu menu = bar.getMenu();
        main.findViewById(menu.getItem(3).getItemId()).performClick();
        DrawerNavigationTest.shown(main, SubmenuFragment.class);
        assertTrue(menu.getItem(3).isChecked());
        // Back from More shows Home. The checks below require Home to be marked and More unmarked,
        // then a second Back finishes the lobby.
        main.getOnBackPressedDispatcher().onBackPressed();
        DrawerNavigationTest.shown(main, MainScreenFragment.class);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "vertical-more-back.png"));
        assertTrue("Home marked", menu.getItem(0).isChecked());
        assertFalse(menu.getItem(3).isChecked());
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }
}
