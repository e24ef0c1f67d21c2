/*
 * Two Robolectric tests read the game names shown by lobby screens. The first test marks a tile as
 * a favourite, opens my games from the bottom bar's second item, and reads the names in its two
 * tabs. The second test opens a game through the details screen into the game host, then reads the
 * names the search screen suggests. tile finds one tile by name. names waits until a tab's
 * fragment shows exactly the expected number of tiles. tiles collects names from the view tree
 * depth-first, so the lists come out in layout order.
 */
package com.bralevo.unified.mygames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.favorites.FavoritesFragment;
import com.bralevo.unified.gamedetails.GameDetailsActivity;
import com.bralevo.unified.inappsearch.SearchFragment;
import com.bralevo.unified.multiple.MultipleGamesActivity;
import com.bralevo.unified.readytoplay.ReadyToPlayFragment;
import com.bralevo.unified.view.BaseGameItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * My games' tabs list the games ready to play (installed, not the one still to download) and the
 * favourites (a tile's heart); a game launched from the lobby is listed as recently played (the search's suggestions).
 */
@RunWith(RobolectricTestRunner.class)
public class MyGamesTest {
    private StubServer server;
    /**
     * Set only by the second test, so it stays null in the first; stop() checks for that before
     * running the host down.
     */
    private ActivityController<MultipleGamesActivity> host;

    @After
    public void stop() {
        if (host != null) host.pause().stop().destroy();
        server.stop();
        // Cleared after every test, including the one that never sets it.
        System.clearProperty("stub.downloadableGame");
    }

    @Test
    public void readyToPlayAndFavouritesListTheirGames() throws Exception {
        // Makes the stub offer a game that still has to be downloaded. That game must not appear
        // in the ready-to-play list checked below.
        System.setProperty("stub.downloadableGame", "true");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        BaseGameItemView tile = tile(main, "Stub Slot");
        tile.findViewById(R.id.view_game_icon_favourite).performClick();
        // Waits until the game layer has recorded the favourite, so the Favourites tab read later
        // already has the game.
        TestApp.await(() -> main.middleLayer.getGameLayer().isFavorite(tile.getGameInfo()) ? true : null);

        BottomNavigationView bar = TestApp.await(() -> TestApp.views(main, BottomNavigationView.class)).get(0);
        // Item 1 of the bar is my games. The bar's item view is found by the menu item's id and
        // clicked.
        main.findViewById(bar.getMenu().getItem(1).getItemId()).performClick();
        MyGamesFragment myGames = (MyGamesFragment) TestApp.await(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return shown instanceof MyGamesFragment && shown.isResumed() ? shown : null;
        });
        // names waits until the tab shows exactly four tiles, then returns them in view-tree
        // order; the installed games are listed and the downloadable one is not.
        assertEquals(List.of("Blackjack", "Stub Slot", "Web Roulette", "Partner Slot"), names(myGames, ReadyToPlayFragment.class, 4));
        TabLayout tabs = myGames.requireView().findViewById(R.id.game_fragment_container_tab_layout);
        // the tabs' titles, in the configs' label style
        assertEquals("Ready to play", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Favourites", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        // Selecting the second tab brings up the favourites fragment. names then waits until that
        // fragment has a view with one tile.
        tabs.getTabAt(1).select();
        assertEquals(List.of("Stub Slot"), names(myGames, FavoritesFragment.class, 1));
    }

    @Test
    public void aGameLaunchedFromTheLobbyIsListedAsRecentlyPlayed() throws Exception {
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        tile(main, "Web Roulette").performClick();
        // The tile starts the details activity for a result. Robolectric only records that start,
        // so the next line builds the activity from the recorded intent.
        Intent detailsIntent = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        GameDetailsActivity details = Robolectric.buildActivity(GameDetailsActivity.class, detailsIntent).setup().get();
        View play = TestApp.await(() -> details.findViewById(R.id.play_demo_btn));
        TestApp.await(() -> play.getVisibility() == View.VISIBLE ? play : null).performClick();
        // Returns the details screen's result intent to main as RESULT_OK, just as finishing it
        // would. Main then starts the game host, which the next line builds.
        shadowOf(main).receiveResult(detailsIntent, Activity.RESULT_OK, shadowOf(details).getResultIntent());
        host = Robolectric.buildActivity(MultipleGamesActivity.class, TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent).setup();
        // Waits until the host holds a fragment under TAG_GAME, meaning the game has really opened
        // and so counts as played.
        TestApp.await(() -> host.get().getSupportFragmentManager().findFragmentByTag(MultipleGamesActivity.TAG_GAME));

        main.findViewById(R.id.search_button).performClick();
        Fragment search = TestApp.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchFragment && f.isResumed()).findFirst().orElse(null));
        // Polls until the search view shows at least one tile; the suggestions must then be Web
        // Roulette alone.
        assertEquals(List.of("Web Roulette"), TestApp.await(() -> tiles(search.requireView()).isEmpty() ? null : tiles(search.requireView())));
    }

    private static BaseGameItemView tile(MainActivity main, String name) throws Exception {
        // Returns the first tile in view order whose game has this name, or null so that await
        // keeps polling.
        return TestApp.await(() -> TestApp.views(main, BaseGameItemView.class).stream()
                .filter(v -> v.getGameInfo().getName().equals(name)).findFirst().orElse(null));
    }

    /** The games a tab of my games shows, once it shows as many as expected. */
    private static List<String> names(MyGamesFragment myGames, Class<? extends Fragment> tab, int count) throws Exception {
        // Among my games' child fragments, takes the first of the tab's class that has a view and
        // exactly count tiles. Requiring the exact count avoids reading a list that is still
        // filling.
        return TestApp.await(() -> myGames.getChildFragmentManager().getFragments().stream()
                .filter(f -> tab.isInstance(f) && f.getView() != null).map(f -> tiles(f.getView()))
                .filter(names -> names.size() == count).findFirst().orElse(null));
    }

    /**
     * Walks depth-first: a tile's own name comes before any tiles found in its children. A view
     * that is neither a tile nor a group adds nothing.
     */
    private static List<String> tiles(View view) {
        List<String> names = new ArrayList<>();
        if (view instanceof BaseGameItemView) names.add(((BaseGameItemView) view).getGameInfo().getName());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) names.addAll(tiles(((ViewGroup) view).getChildAt(i)));
        }
        return names;
    }
}
