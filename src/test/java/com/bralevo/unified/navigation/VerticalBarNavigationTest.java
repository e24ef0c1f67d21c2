package com.bralevo.unified.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevo.middle.features.landingpage.LandingPageState;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.bingo.BingoLobbyFragment;
import com.bralevo.unified.gamemanagement.GameManagementTest;
import com.bralevo.unified.header.verticalbar.BaseVerticalBar;
import com.bralevo.unified.inappsearch.SearchFragment;
import com.bralevo.unified.main.MainScreenFragment;
import com.bralevo.unified.mygames.MyGamesFragment;
import com.bralevo.unified.settings.SettingsFragment;
import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment;
import com.bralevo.unified.submenu.SubmenuFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * With the configs' vertical bar menu the main screen shows the vertical bar's tabs
 * over the casino tab's screen; the bottom bar holds the open tab's items, which open their
 * screens, and a vertical tab opens its own screen and bottom bar.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerticalBarNavigationTest {
    private StubServer server;

    @After
    public void stop() {
        server.stop();
        System.clearProperty("stub.menuMode");
    }

    @Test
    public void verticalTabsAndTheirBottomItemsOpenTheirScreens() throws Exception {
        System.setProperty("stub.menuMode", "vertical_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        shown(main, MainScreenFragment.class);
        BaseVerticalBar vertical = TestApp.await(() -> TestApp.views(main, BaseVerticalBar.class)).get(0);
        assertEquals(List.of("Casino", "Sports", "Bingo"), titles(vertical));
        assertEquals(List.of("Home", "My games", "Promotions", "More"), items(main));
        TestApp.png(main.getWindow().getDecorView(), new File("target/texts", "vertical_bar_main.png"));

        main.findViewById(bar(main).getMenu().getItem(1).getItemId()).performClick();
        shown(main, MyGamesFragment.class);

        main.findViewById(bar(main).getMenu().getItem(0).getItemId()).performClick();
        verticalBar(main).getTabAt(1).select();
        shown(main, KambiSportsWrapperFragment.class);
        assertEquals(List.of("Sports", "More"), items(main));
    }

    /** Back from a screen over Home (search) goes to Home; Back there closes the lobby, as on the bottom bar. */
    @Test
    public void backGoesToHomeThenCloses() throws Exception {
        System.setProperty("stub.menuMode", "vertical_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        Fragment home = DrawerNavigationTest.shown(main, MainScreenFragment.class);
        TestApp.tap(TestApp.await(() -> main.findViewById(R.id.search_button)));
        DrawerNavigationTest.shown(main, SearchFragment.class);
        main.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(main.isFinishing());
        assertSame(home, DrawerNavigationTest.shown(main, MainScreenFragment.class));
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "vertical-back-home.png"));
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * A tab switch the navigation makes itself (a sports landing page, the casino link: not the vertical
     * bar's tabs) shows the new tab's bottom bar.
     */
    @Test
    public void aTabSwitchShowsTheNewTabsBar() throws Exception {
        System.setProperty("stub.menuMode", "vertical_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        shown(main, MainScreenFragment.class);
        main.showLandingPage(LandingPageState.SPORTS);
        shown(main, KambiSportsWrapperFragment.class);
        assertEquals(List.of("Sports", "More"), items(main));
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "vertical-switch-sports.png"));
        main.goToCasino();
        shown(main, MainScreenFragment.class);
        assertEquals(List.of("Home", "My games", "Promotions", "More"), items(main));
        assertTrue(bar(main).getMenu().getItem(0).isChecked());
    }

    /**
     * A switch of the bar's item or of the vertical tab saves the screens opened over the tab (Search,
     * Settings) with it: Search, My games, then Back (Home); More, Settings, then the bar's Home; Settings, Game
     * management, "Go to the casino" on the casino tab and on the Bingo tab. Each shows its screen.
     */
    @Test
    public void aTabSwitchSavesTheScreensOverTheTab() throws Exception {
        System.setProperty("stub.menuMode", "vertical_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        shown(main, MainScreenFragment.class);
        TestApp.tap(TestApp.await(() -> main.findViewById(R.id.search_button)));
        shown(main, SearchFragment.class);
        main.findViewById(bar(main).getMenu().getItem(1).getItemId()).performClick();
        shown(main, MyGamesFragment.class);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "vertical-search-my-games.png"));
        main.getOnBackPressedDispatcher().onBackPressed();
        shown(main, MainScreenFragment.class);
        assertTrue(bar(main).getMenu().getItem(0).isChecked());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "vertical-search-my-games-back.png"));

        TestApp.openMenuRow(main, "LOBBY_MENU_SETTINGS");
        shown(main, SettingsFragment.class);
        main.findViewById(bar(main).getMenu().getItem(0).getItemId()).performClick();
        shown(main, MainScreenFragment.class);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "vertical-settings-home.png"));

        goToTheCasinoFromGameManagement(main, "casino");
        verticalBar(main).getTabAt(2).select();
        shown(main, BingoLobbyFragment.class);
        goToTheCasinoFromGameManagement(main, "bingo");
    }

    /** On the casino tab, as on the bottom bar, a screen opened from a row of More stays with More. */
    @Test
    public void aScreenOpenedFromMoreStaysWithMore() throws Exception {
        System.setProperty("stub.menuMode", "vertical_bar_menu");
        server = StubServer.start(0, 0, 0);
        BottomBarNavigationTest.moreRowsStayWithMore(TestApp.startMain(server), "vertical");
    }

    /**
     * The casino tab, its screens restored (More, Bingo over it), marks More in its bar; Back shows More's
     * list, Back again Home, marked, and Back again closes the lobby.
     */
    @Test
    public void aRestoredTabMarksItsItem() throws Exception {
        System.setProperty("stub.menuMode", "vertical_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        TestApp.openMenuRow(main, "LOBBY_MENU_BINGO");
        shown(main, BingoLobbyFragment.class);
        verticalBar(main).getTabAt(2).select();
        shown(main, BingoLobbyFragment.class);
        assertEquals(List.of("Bingo", "More"), items(main));
        verticalBar(main).getTabAt(0).select();
        markedThenBack(main, BingoLobbyFragment.class, 3, "bingo");
        markedThenBack(main, SubmenuFragment.class, 3, "more");
        markedThenBack(main, MainScreenFragment.class, 0, "home");
        assertTrue(main.isFinishing());
    }

    /** A screen opened from the bar that closes itself (as its header's back does) shows Home, the tab whole. */
    @Test
    public void aBarScreenClosingItselfShowsHome() throws Exception {
        System.setProperty("stub.menuMode", "vertical_bar_menu");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        shown(main, MainScreenFragment.class);
        main.findViewById(bar(main).getMenu().getItem(1).getItemId()).performClick();
        shown(main, MyGamesFragment.class);
        main.closeCurrentScreen();
        shown(main, MainScreenFragment.class);
        assertTrue(bar(main).getMenu().getItem(0).isChecked());
        assertEquals(List.of("Casino", "Sports", "Bingo"), titles(verticalBar(main)));
    }

    /** More, Settings, Game management (no games: its empty page), its "Go to the casino": the casino tab's Home. */
    private static void goToTheCasinoFromGameManagement(MainActivity main, String tab) throws Exception {
        GameManagementTest.openGameManagement(main);
        View casino = TestApp.await(() -> {
            View b = main.findViewById(R.id.go_to_main_button);
            return b != null && b.isShown() ? b : null;
        });
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "vertical-game-management-" + tab + ".png"));
        TestApp.tap(casino);
        shown(main, MainScreenFragment.class);
        assertEquals(List.of("Home", "My games", "Promotions", "More"), items(main));
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "vertical-game-management-" + tab + "-casino.png"));
    }

    /** The screen shown, the bar's item marked, the lobby open (PNG); then Back. */
    private static void markedThenBack(MainActivity main, Class<? extends Fragment> screen, int item, String name) throws Exception {
        DrawerNavigationTest.shown(main, screen);
        assertTrue(name + " marked", bar(main).getMenu().getItem(item).isChecked());
        assertFalse(main.isFinishing());
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target/screens", "vertical-restored-" + name + ".png"));
        main.getOnBackPressedDispatcher().onBackPressed();
    }

    private static BaseVerticalBar verticalBar(MainActivity main) throws Exception {
        return TestApp.await(() -> TestApp.views(main, BaseVerticalBar.class).stream().filter(View::isShown).findFirst().orElse(null));
    }

    /** The lobby's bottom bar (waits for it). */
    static BottomNavigationView bar(MainActivity main) throws Exception {
        return TestApp.await(() -> TestApp.views(main, BottomNavigationView.class)).get(0);
    }

    private static List<String> items(MainActivity main) throws Exception {
        Menu menu = bar(main).getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) titles.add(menu.getItem(i).getTitle().toString());
        return titles;
    }

    private static List<String> titles(TabLayout tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        return titles;
    }

    private static void shown(MainActivity main, Class<? extends Fragment> type) throws Exception {
        TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return type.isInstance(f) && f.isResumed() ? f : null;
        });
    }
}
