/*
 * Starts the app on a StubServer and opens a game's details by clicking a tile. Robolectric only
 * records the start-for-result from MainActivity, so GameDetailsActivity is built from that
 * intent. One test toggles the favourite star and waits on the game layer after each press. The
 * other finds the tile of game stubslot and checks its description and lines row. Each test stops
 * its server in finally.
 */
package com.bralevo.unified.gamedetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralevo.game.GameLayer;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.view.BaseGameItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A tile opens its game's details, which show the game; their star adds it to the favourites and takes it out again. */
@RunWith(RobolectricTestRunner.class)
public class GameDetailsTest {

    @Test
    public void aTileOpensItsDetailsWhoseStarTogglesTheFavourite() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            // The second tile (index 1) is used, so the details open for that tile's game rather
            // than the first.
            BaseGameItemView tile = TestApp.await(() -> TestApp.views(main, BaseGameItemView.class)).get(1);
            tile.performClick();
            // The recorded start-for-result carries the intent whose extras tell the screen which
            // game to show.
            Intent details = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
            GameDetailsActivity screen = Robolectric.buildActivity(GameDetailsActivity.class, details).setup().get();
            TextView title = TestApp.await(() -> screen.findViewById(R.id.game_title));
            // The title must equal the clicked tile's own game name, tying the screen to that
            // tile.
            assertEquals(tile.getGameInfo().getName(), title.getText().toString());
            // the game's icon, a placeholder of the stand-in
            TestApp.await(() -> ((ImageView) screen.findViewById(R.id.game_icon)).getDrawable());

            GameLayer games = main.middleLayer.getGameLayer();
            // The star is taken only once it is visible; a click on a hidden view proves nothing
            // about the control.
            View star = TestApp.await(() -> screen.findViewById(R.id.icon_favourite).getVisibility() == View.VISIBLE
                    ? screen.findViewById(R.id.icon_favourite) : null);
            star.performClick();
            // Null until the game layer marks the game a favourite, so the second click only
            // follows a completed add.
            TestApp.await(() -> games.isFavorite(tile.getGameInfo()) ? true : null);
            star.performClick();
            // The second click must clear the favourite state again.
            TestApp.await(() -> games.isFavorite(tile.getGameInfo()) ? null : true);
        } finally {
            server.stop();
        }
    }

    /** The details show the game's localized description (translations/gameDescriptions) and, under "Game info", its rows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen's PNG
    public void theDetailsShowTheDescriptionAndTheInfoRows() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            // The tile is picked by game id rather than by position, because the description and
            // line count asserted below belong to stubslot.
            TestApp.await(() -> TestApp.views(main, BaseGameItemView.class).stream()
                    .filter(v -> v.getGameInfo().getId().equals("stubslot")).findFirst().orElse(null)).performClick();
            Intent details = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
            GameDetailsActivity screen = Robolectric.buildActivity(GameDetailsActivity.class, details).setup().get();
            TextView description = TestApp.await(() -> screen.findViewById(R.id.game_description));
            assertEquals("A five-reel slot with five paylines. Three or more scatters anywhere award free spins.", description.getText().toString());
            assertTrue(description.isShown());
            // The lambda returns the lines row only once it is shown, so a row that is still
            // hidden is never read.
            View lines = TestApp.await(() -> screen.findViewById(R.id.lines_row).isShown() ? screen.findViewById(R.id.lines_row) : null);
            assertEquals("5", ((TextView) lines.findViewById(R.id.lines_value)).getText().toString());
            // The screenshot is written under target/texts only after the checks above have
            // passed.
            TestApp.png(screen.getWindow().getDecorView(), new java.io.File("target/texts", "details_description.png"));
        } finally {
            server.stop();
        }
    }
}
