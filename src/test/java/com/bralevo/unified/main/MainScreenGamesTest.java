package com.bralevo.unified.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bralevo.middle.model.config.lobby.ContentRule;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.gamedetails.GameDetailsActivity;
import com.bralevo.unified.view.BaseGameItemView;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** From the app's start the main screen lists the configs' games (the "all" category, then the games grid); sorting A-Z and the slots filter change the grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h720dp") // a screen tall enough to show all seven tiles at once
public class MainScreenGamesTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the tiles' pixels
    public void mainScreenListsTheConfigsGamesAndSortAndFilterChangeTheGrid() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            // the category, then the games grid, both in the configs' order
            List<String> configs = List.of("Blackjack", "Stub Slot", "Web Roulette", "Partner Slot");
            List<String> shown = TestApp.await(() -> names(main).size() < 7 ? null : names(main));
            assertEquals(configs.subList(0, 3), shown.subList(0, 3)); // the category's one row
            assertEquals(configs, shown.subList(3, 7));
            // the app's own games' records carry their categories from the content config
            assertEquals(java.util.Set.of("all"), com.bralevo.nativeclient.model.GamesProvider.getInstance().getGame("stubslot").getCategories());
            // each tile shows its game's icon (the stand-in's placeholder, in the game's colour) at the icon's place
            for (BaseGameItemView tile : TestApp.views(main, BaseGameItemView.class)) {
                Bitmap served = BitmapFactory.decodeStream(new URL(tile.getIconByType(tile.getGameInfo()).toString()).openStream());
                TestApp.await(() -> tile.getIcon().getDrawable());
                Bitmap drawn = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
                tile.draw(new Canvas(drawn));
                View icon = tile.getIcon();
                int x = icon.getWidth() / 2, y = icon.getHeight() / 2;
                for (View v = icon; v != tile; v = (View) v.getParent()) { x += v.getLeft(); y += v.getTop(); }
                assertEquals(tile.getGameInfo().getName(), served.getPixel(0, 0), drawn.getPixel(x, y));
            }

            TestApp.tap(main.findViewById(R.id.button_sort)); // the sorting panel's buttons at their places
            View sorting = dialog(main, MainScreenFragment.SORT_TAG);
            sorting.findViewWithTag("az").performClick();
            sorting.findViewById(R.id.button_apply).performClick();
            assertEquals(List.of("Blackjack", "Partner Slot", "Stub Slot", "Web Roulette"),
                    TestApp.await(() -> names(main).lastIndexOf("Partner Slot") == 6 ? null : names(main)).subList(3, 7));

            TestApp.tap(main.findViewById(R.id.button_filters));
            View filters = dialog(main, MainScreenFragment.FILTERS_TAG);
            ContentRule slots = new ContentRule();
            slots.setId("slots");
            filters.findViewWithTag(slots).performClick();
            filters.findViewById(R.id.button_apply).performClick();
            assertEquals(List.of("Partner Slot", "Stub Slot"), TestApp.await(() -> names(main).size() == 7 ? null : names(main)).subList(3, 5));
        } finally {
            server.stop();
        }
    }

    /** Filters that match no game (slots and table together: the configs' game type list needs both) empty the grid. */
    @Test
    public void filtersThatMatchNoGameEmptyTheGrid() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            TestApp.await(() -> names(main).size() < 7 ? null : true);
            TestApp.tap(main.findViewById(R.id.button_filters));
            View filters = dialog(main, MainScreenFragment.FILTERS_TAG);
            for (String id : new String[] {"slots", "table"}) {
                ContentRule rule = new ContentRule();
                rule.setId(id);
                filters.findViewWithTag(rule).performClick();
            }
            filters.findViewById(R.id.button_apply).performClick();
            assertEquals(List.of("Blackjack", "Stub Slot", "Web Roulette"), TestApp.await(() -> names(main).size() == 3 ? names(main) : null)); // the category's row only
        } finally {
            server.stop();
        }
    }

    /** The tiles stand three to a row (the span GameSectionHandler gives them), and a tap at a tile's place opens its game's details. */
    @Test
    public void aTapAtATilesPlaceOpensItsDetails() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            BaseGameItemView tile = TestApp.await(() -> TestApp.views(main, BaseGameItemView.class).stream()
                    .filter(v -> v.getGameInfo().getName().equals("Stub Slot") && v.isShown()).findFirst().orElse(null));
            View list = main.findViewById(R.id.games_list);
            assertEquals(list.getWidth() - list.getPaddingLeft() - list.getPaddingRight(), 3 * tile.getWidth(), 2);
            TestApp.tap(tile);
            Intent details = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
            assertEquals(GameDetailsActivity.class.getName(), details.getComponent().getClassName());
            GameDetailsActivity screen = Robolectric.buildActivity(GameDetailsActivity.class, details).setup().get();
            TextView title = TestApp.await(() -> screen.findViewById(R.id.game_title));
            assertEquals("Stub Slot", title.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** A filter's box shows whether the filter is on: the configs' box art, ticked (filled green) or empty. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the box's pixels
    public void aFiltersBoxShowsItsTick() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            TestApp.await(() -> names(main).size() < 7 ? null : true);
            TestApp.tap(main.findViewById(R.id.button_filters));
            View filters = dialog(main, MainScreenFragment.FILTERS_TAG);
            ContentRule slots = new ContentRule();
            slots.setId("slots");
            View row = filters.findViewWithTag(slots);
            CompoundButton box = row.findViewById(R.id.selection);
            TestApp.await(() -> box.getButtonDrawable() instanceof android.graphics.drawable.StateListDrawable ? true : null);
            assertEquals(0, centre(box)); // an empty box: a frame
            TestApp.tap(row);
            assertEquals(true, box.isChecked());
            assertEquals(0xFF2E7D32, centre(box)); // the tick
            TestApp.png(filters.getRootView(), new File("target/texts", "filters_ticked.png"));
            filters.findViewById(R.id.button_apply).performClick(); // closed, the dialog keeps no ticks for the next one
        } finally {
            server.stop();
        }
    }

    private static int centre(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    private static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (BaseGameItemView tile : TestApp.views(main, BaseGameItemView.class)) names.add(tile.getGameInfo().getName());
        return names;
    }

    private static View dialog(MainActivity main, String tag) throws Exception {
        DialogFragment dialog = TestApp.await(() -> (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("menu_item:home").getChildFragmentManager().findFragmentByTag(tag));
        return TestApp.await(() -> dialog.getView());
    }
}
