/*
 * Drives three main-screen sections against a local stub server. Each test starts the server,
 * starts MainActivity through TestApp, and then polls with TestApp.await until the view it needs
 * appears. Server-side switches come from system properties, which each test sets before starting
 * the server. tearDown clears those properties and stops the server held in the shared field.
 * Every test also writes a settled PNG of the decor view under target.
 */
package com.bralevo.unified.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.category.CategoryFragment;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.main.moreapps.MoreAppsView;
import com.bralevo.unified.view.BaseGameItemView;
import com.bralevo.unified.view.CustomButtonWithImageView;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The main screen's sections. A fixed-columns category longer than its row shows "More...", which opens
 * it; in the sort and filters mode a category's chip scrolls to its games; the more apps section shows its apps and
 * installs one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNGs
public class MainScreenSectionsTest {
    /**
     * A field rather than a local so tearDown can stop the server even when an assertion fails
     * mid-test. It stays null if a test fails before starting the server.
     */
    private StubServer server;

    @After
    public void tearDown() {
        // System properties are JVM-wide, so both are cleared here; otherwise one test's switch
        // would carry into later tests in the same process.
        System.clearProperty("stub.filterMode");
        System.clearProperty("stub.moreAppsSection");
        if (server != null) server.stop();
    }

    @Test
    public void moreOverALongerCategoryOpensIt() throws Exception {
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        // Polls for the first view with id more that is actually shown. isShown skips views with
        // that id that are not on screen.
        TextView more = TestApp.await(() -> TestApp.views(main, TextView.class).stream()
                .filter(v -> v.getId() == R.id.more && v.isShown()).findFirst().orElse(null));
        assertEquals("More...", more.getText().toString()); // the stand-in's "all" has four games, the row three
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "main-more.png"));
        ScreenChecks.tap(more);
        // Waits until the container holds a resumed CategoryFragment, so its arguments and view
        // are ready before they are read.
        Fragment category = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof CategoryFragment && f.isResumed() ? f : null;
        });
        // The opened category is the one the More label stood over, passed to the fragment in its
        // arguments under KEY_CATEGORY_ID.
        assertEquals("all", category.requireArguments().getString(CategoryFragment.KEY_CATEGORY_ID));
        // All four games of the category show on its own screen, one more than the main screen's
        // row of three.
        TestApp.await(() -> TestApp.views(category.getView(), BaseGameItemView.class).size() == 4 ? true : null);
    }

    @Test
    public void aCategoryChipScrollsToItsGames() throws Exception {
        // This filter mode makes the main screen show the category chips and group the games under
        // category titles. It is set before the server starts.
        System.setProperty("stub.filterMode", "sort_filters_search");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        MainScreenFragment home = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof MainScreenFragment && f.isResumed() ? (MainScreenFragment) f : null;
        });
        RecyclerView list = home.getView().findViewById(R.id.games_list);
        // The chip is found by its tag, the category id. Its text is then checked against the
        // localized name on the next line.
        CustomButtonWithImageView table = TestApp.await(() -> TestApp.views(list, CustomButtonWithImageView.class).stream()
                .filter(v -> "table".equals(v.getTag()) && v.isShown()).findFirst().orElse(null));
        assertEquals(I18N.get("LOBBY_FILTER_TABLE"), table.getText().toString());
        // the games grouped by the bar's categories: the table games under their title
        int tableGames = home.adapter.getSectionPosition(home.adapter.findGameSection("table"));
        assertEquals(2, home.adapter.findGameSection("table").getItemCount());
        GridLayoutManager layout = (GridLayoutManager) list.getLayoutManager();
        // This is the precondition for the scroll check. The first table game is not fully visible
        // before the tap, so a later pass can only come from the chip's scroll.
        assertTrue("the table games below the screen", layout.findLastCompletelyVisibleItemPosition() < tableGames + 1);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "main-chips.png"));

        ScreenChecks.tap(table);
        // Advances the main looper in 100 ms steps until the first table game is fully visible. It
        // gives up after 50 steps, 5 s of looper time, and leaves the failure to the assertion
        // below.
        for (int i = 0; i < 50 && layout.findLastCompletelyVisibleItemPosition() < tableGames + 1; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list's smooth scroll
        }
        // The first visible item must be at or before the title, and the last fully visible one at
        // or after the first game, so both the title and that game are in view.
        assertTrue("the table games on the screen", layout.findFirstVisibleItemPosition() <= tableGames
                && layout.findLastCompletelyVisibleItemPosition() >= tableGames + 1);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "main-chip-table.png"));
    }

    @Test
    public void theMoreAppsSectionShowsItsAppsAndInstallsOne() throws Exception {
        // Makes the served configs include the more apps section.
        System.setProperty("stub.moreAppsSection", "true");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        MainScreenFragment home = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof MainScreenFragment && f.isResumed() ? (MainScreenFragment) f : null;
        });
        RecyclerView list = home.getView().findViewById(R.id.games_list);
        MoreAppsView section = TestApp.await(() -> {
            // Scrolling inside the await repeats on every poll, so the last position gets bound
            // even while the list is still filling.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // the section ends the screen
            MoreAppsView shown = TestApp.views(list, MoreAppsView.class).stream().findFirst().orElse(null);
            // The appDescription lookup only confirms that the section's content is inflated; the
            // value found is not kept.
            return shown != null && shown.isShown() && ((TextView) shown.findViewById(R.id.appDescription)) != null ? shown : null;
        });
        assertEquals(I18N.get("LOBBY_MENU_MORE_APPS"), ((TextView) section.findViewById(R.id.sectionTitle)).getText().toString());
        View page = TestApp.await(() -> {
            View shown = TestApp.views(section, com.bralevo.unified.main.moreapps.AppItemView.class).stream()
                    .filter(View::isShown).findFirst().orElse(null);
            // A width above zero means the page has been laid out, which the overlap check and the
            // PNG below depend on.
            return shown != null && shown.getWidth() > 0 ? shown : null;
        });
        TextView description = page.findViewById(R.id.appDescription);
        assertTrue(description.getText().toString(), description.getText().toString().startsWith("Bralevo Bingo"));
        // The app's icon and its description must not overlap on the page.
        ScreenChecks.assertApart(page.findViewById(R.id.appIcon), description);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "main-more-apps.png"));

        ScreenChecks.tap(page.findViewById(R.id.ripple_effect_button)); // the served app: downloaded, then installed
        // Drains the application's started activities and returns the first whose URI contains
        // package-archive, the install request. Any other started activities are discarded.
        Intent install = TestApp.await(() -> {
            for (Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); i != null;
                 i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (i.toUri(0).contains("package-archive")) return i;
            }
            return null;
        });
        // The install points at the package file fetched from the server, identified by its file
        // name.
        assertTrue(install.getData().toString(), install.getData().toString().endsWith("bralevo-bingo.apk"));
        // Starting the install must leave the lobby open.
        assertFalse(main.isFinishing());
    }
}
