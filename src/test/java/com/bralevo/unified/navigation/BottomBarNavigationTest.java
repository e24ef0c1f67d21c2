/*
 * Each test starts its own stub server and stops it in a finally block, so a failed check does not
 * leave it running. The first test clicks bar items 1, 2, 3 and 0 in turn and records which
 * fragment replaces the container's previous one each time. The More tests change More's row list,
 * or open screens from its rows and check that those screens survive a trip to Home and Back. The
 * last test routes a login-gated tab through the login screen. moreRowsStayWithMore and stays take
 * a name that becomes part of the PNG file names; this class passes "bottom".
 */
package com.bralevo.unified.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevo.middle.model.menu.MenuItemWrapperStyle;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.bingo.BingoLobbyFragment;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.gamemanagement.GameManagementTest;
import com.bralevo.unified.gamemanagement.manual.GameManagementManualFragment;
import com.bralevo.unified.login.BaseLoginFragment;
import com.bralevo.unified.main.MainScreenFragment;
import com.bralevo.unified.promotions.tabs.PromotionTabsFragment;
import com.bralevo.unified.settings.SettingsFragment;
import com.bralevo.unified.submenu.SubmenuFragment;
import com.bralevo.unified.submenu.SubmenuItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** From the app's start each of the bottom bar's four items (my games, promotions, more, home) opens its screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BottomBarNavigationTest {

    @Test
    public void bottomBarItemsOpenTheirScreens() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            Menu menu = VerticalBarNavigationTest.bar(main).getMenu();
            List<String> screens = new ArrayList<>();
            // Home, item 0, is already shown at start, so it goes last: clicked first it would not
            // replace the container's fragment, and the wait below would never end.
            for (int i : new int[]{1, 2, 3, 0}) {
                // Captured before the click so the wait accepts only a different fragment.
                // Otherwise the screen already shown would satisfy it at once.
                Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.container);
                main.findViewById(menu.getItem(i).getItemId()).performClick();
                Fragment shown = TestApp.await(() -> {
                    Fragment now = main.getSupportFragmentManager().findFragmentById(R.id.container);
                    return now != before && now != null && now.isResumed() ? now : null;
                });
                screens.add(shown.getClass().getSimpleName());
            }
            // Maps bar items to screens: 1 is my games, 2 promotions, 3 More's row list, and 0
            // Home.
            assertEquals(List.of("MyGamesFragment", "PromotionTabsFragment", "SubmenuFragment", "MainScreenFragment"), screens);
        } finally {
            server.stop();
        }
    }

    /** A screen opened from a row of More stays with More (moreRowsStayWithMore). */
    @Test
    public void aScreenOpenedFromMoreStaysWithMore() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            // "bottom" is the prefix for the PNG names that stays writes, for example
            // bottom-bingo.png.
            moreRowsStayWithMore(TestApp.startMain(server), "bottom");
        } finally {
            server.stop();
        }
    }

    /** More's rows given again, one of them under its id with a new text (as new configs give it), show that text. */
    @Test
    public void moreShowsARowsNewText() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            // Item 3 of the bar is More.
            main.findViewById(VerticalBarNavigationTest.bar(main).getMenu().getItem(3).getItemId()).performClick();
            SubmenuFragment more = (SubmenuFragment) DrawerNavigationTest.shown(main, SubmenuFragment.class);
            // A copy of the section's rows, so the first row can be replaced without touching the
            // list the fragment holds; the copy is handed back through showItems.
            List<SubmenuItem> rows = new ArrayList<>(TestApp.await(() -> more.getSection().getItems()));
            // The first row's style is copied and given a new text key; the rebuilt row keeps its
            // enabled flag.
            MenuItemWrapperStyle renamed = new MenuItemWrapperStyle(rows.get(0).getMenuItemStyle());
            renamed.setText("LOBBY_MENU_RENAMED");
            rows.set(0, new SubmenuItem(renamed, rows.get(0).isEnabled()));
            // The rows are given again, the first renamed. The wait below passes only once a shown
            // row carries the translation of the new key.
            more.showItems(rows);
            TestApp.await(() -> TestApp.views(main, TextView.class).stream().filter(v -> v.getId() == R.id.settings_item_text
                    && v.isShown() && v.getText().toString().equals(I18N.get("LOBBY_MENU_RENAMED"))).findFirst().orElse(null));
        } finally {
            server.stop();
        }
    }

    /** More's Bingo row, then Settings' Game management row: each screen stays on More's stack (stays). */
    static void moreRowsStayWithMore(MainActivity main, String mode) throws Exception {
        TestApp.openMenuRow(main, "LOBBY_MENU_BINGO");
        stays(main, BingoLobbyFragment.class, SubmenuFragment.class, mode + "-bingo");
        // The Game management screen is reached through Settings, which is why stays expects Back
        // to return to SettingsFragment.
        GameManagementTest.openGameManagement(main);
        stays(main, GameManagementManualFragment.class, SettingsFragment.class, mode + "-game-management");
    }

    /**
     * The bar's Home, then Back closes the lobby from Home (Home stays shown and marked; Robolectric keeps the finishing
     * lobby running, so the walk goes on in it); More again shows the screen alone, hiding the one below (PNG), and its
     * Back shows the screen it was opened from.
     */
    private static void stays(MainActivity main, Class<? extends Fragment> screen, Class<? extends Fragment> from, String name)
            throws Exception {
        // Waits until the screen that was opened is the one shown before the walk begins.
        DrawerNavigationTest.shown(main, screen);
        Menu menu = VerticalBarNavigationTest.bar(main).getMenu();
        // Item 0 is Home. After Back, isFinishing must already be true while Home stays shown and
        // marked in the same activity.
        main.findViewById(menu.getItem(0).getItemId()).performClick();
        Fragment home = DrawerNavigationTest.shown(main, MainScreenFragment.class);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals(home, DrawerNavigationTest.shown(main, MainScreenFragment.class));
        assertTrue("Home marked", menu.getItem(0).isChecked());
        // More again must bring back the screen opened from its row, not More's row list.
        main.findViewById(menu.getItem(3).getItemId()).performClick();
        View shown = DrawerNavigationTest.shown(main, screen).requireView();
        View cover = shown.findViewById(R.id.screen_background);
        // The screen's own background view is checked when it has one, otherwise its whole view,
        // against the container below.
        ScreenChecks.assertHides(cover != null ? cover : shown, main.findViewById(R.id.container));
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens", name + ".png"));
        // Back from the screen must show the screen it was opened from, given as from.
        main.getOnBackPressedDispatcher().onBackPressed();
        DrawerNavigationTest.shown(main, from);
    }

    /**
     * More -> Bingo, the login-gated Promotions tab, the login: Promotions opens, marked; More again
     * shows Bingo, its Back More's list.
     */
    @Test
    public void aLoginForAGatedTabLeavesMoresScreens() throws Exception {
        // Makes the Promotions item require a login; cleared in the finally block so other tests
        // see it ungated.
        System.setProperty("stub.loginRequired", "menu_item:promotions");
        StubServer server = StubServer.startOwnLoopback();
        try {
            MainActivity main = TestApp.startMain(server);
            TestApp.openMenuRow(main, "LOBBY_MENU_BINGO");
            DrawerNavigationTest.shown(main, BingoLobbyFragment.class);
            Menu menu = VerticalBarNavigationTest.bar(main).getMenu();
            // Item 2 is Promotions. Because it is gated, the login screen shows first instead of
            // the tab.
            main.findViewById(menu.getItem(2).getItemId()).performClick();
            DrawerNavigationTest.shown(main, BaseLoginFragment.class);
            TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens/gated-login.png"));
            // After the login the Promotions tab opens by itself and its bar item is marked.
            TestApp.logIn(main, server);
            DrawerNavigationTest.shown(main, PromotionTabsFragment.class);
            assertTrue("Promotions marked", menu.getItem(2).isChecked());
            LoginGatedMenuItemTest.promotionsListed(main);
            TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens/gated-promotions.png"));
            // More must still hold Bingo, opened before the login. Its Back then shows More's row
            // list.
            main.findViewById(menu.getItem(3).getItemId()).performClick();
            DrawerNavigationTest.shown(main, BingoLobbyFragment.class);
            TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens/gated-more-bingo.png"));
            main.getOnBackPressedDispatcher().onBackPressed();
            DrawerNavigationTest.shown(main, SubmenuFragment.class);
            TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens/gated-more-list.png"));
        } finally {
            server.stop();
            System.clearProperty("stub.loginRequired");
        }
    }
}
