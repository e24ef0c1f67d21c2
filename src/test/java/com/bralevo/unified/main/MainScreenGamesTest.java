package com.bralevo.unified.main;

import static org.junit.Assert.assertTrue;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.view.BaseGameItemView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 8 job 1: from the app's start the main screen lists the games of the configs' "all" category as tiles. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenGamesTest {

    @Test
    public void mainScreenListsTheConfigsGames() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            List<String> games = TestApp.await(() -> {
                List<String> names = new ArrayList<>();
                for (BaseGameItemView tile : TestApp.views(main, BaseGameItemView.class)) names.add(tile.getGameInfo().getName());
                return names;
            });
            assertTrue(games.toString(), games.containsAll(List.of("Blackjack", "Stub Slot")));
        } finally {
            server.stop();
        }
    }
}
