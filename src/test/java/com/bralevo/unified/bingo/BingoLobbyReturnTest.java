package com.bralevo.unified.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Issue 52 item 9: back in the bingo lobby after a game (the lobby stopped, then started again), the fresh lobby data
 * keeps both rooms listed, their countdowns running.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNG
public class BingoLobbyReturnTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void theBingoLobbyKeepsItsGamesAfterAGame() throws Exception {
        server = StubServer.startOwnLoopback();
        ActivityController<MainActivity> lobby = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        MainActivity main = lobby.get();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.openMenuRow(main, "LOBBY_MENU_BINGO");
        BingoLobbyFragment bingo = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof BingoLobbyFragment && f.isResumed() ? (BingoLobbyFragment) f : null;
        });
        RecyclerView games = bingo.getView().findViewById(R.id.games_list);
        TestApp.await(() -> games.getAdapter() != null && ((BingoGamesAdapter) games.getAdapter()).getGames().size() == 2 ? true : null);
        long firstLoad = bingo.getPresenter().getStartedTime();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the return's load starts its own count
        Thread.sleep(5);
        lobby.pause().stop(); // a game over the lobby
        shadowOf(Looper.getMainLooper()).idle();
        lobby.restart().resume(); // back from it: the lobby loads its games again
        TestApp.await(() -> bingo.getPresenter().getStartedTime() > firstLoad ? true : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the countdowns tick

        assertEquals(2, ((BingoGamesAdapter) games.getAdapter()).getGames().size()); // both rooms
        String left = ((TextView) games.getChildAt(0).findViewById(R.id.timer).findViewById(R.id.text)).getText().toString();
        assertTrue("Gold Room's countdown " + left, left.matches("\\d\\d:\\d\\d"));
        games.scrollToPosition(0);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "bingo-after-game.png"));
    }
}
