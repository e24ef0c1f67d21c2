/*
 * Starts the app on a StubServer and presses the favourite heart on the first game tile twice,
 * checking the game layer's favourite state after each press. The server is stopped in finally
 * whether or not the test passes.
 */
package com.bralevo.unified.favorites;

import static org.junit.Assert.assertFalse;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.view.BaseGameItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The heart on a main screen tile adds the game to the favourites, a second press removes it. */
@RunWith(RobolectricTestRunner.class)
public class TileFavoritesTest {

    @Test
    public void heartOnATileAddsThenRemovesTheFavourite() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            // The lambda gives the tile list once tiles exist, and get(0) takes the first one.
            BaseGameItemView tile = TestApp.await(() -> TestApp.views(main, BaseGameItemView.class)).get(0);
            tile.findViewById(R.id.view_game_icon_favourite).performClick();
            // Null until the game is recorded as a favourite, so the second press only comes after
            // the add has landed.
            TestApp.await(() -> main.middleLayer.getGameLayer().isFavorite(tile.getGameInfo()) ? true : null);
            tile.findViewById(R.id.view_game_icon_favourite).performClick();
            // Inverted condition: null while the game is still a favourite.
            TestApp.await(() -> main.middleLayer.getGameLayer().isFavorite(tile.getGameInfo()) ? null : true);
            assertFalse(main.middleLayer.getGameLayer().isFavorite(tile.getGameInfo()));
        } finally {
            server.stop();
        }
    }
}
