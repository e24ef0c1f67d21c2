/*
 * Tests the bingo lobby in Robolectric against a StubServer that each test starts on its own
 * loopback and tearDown stops. One test stops and restarts the main activity and checks that the
 * reloaded lobby still has two rooms with ticking countdowns. Another test compares how the two
 * category tabs are drawn before and after a tap. The last test runs a BingoTimer with the default
 * time zone moved, and restores the zone afterwards.
 */
package com.bralevo.unified.bingo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Back in the bingo lobby after a game (the lobby stopped, then started again), the fresh lobby data
 * keeps both rooms listed, their countdowns running. The selected tab shows apart from the other.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // its PNG
public class BingoLobbyReturnTest {
    /**
     * Assigned only by the tests that need the backend; the time-zone test leaves it null.
     */
    private StubServer server;

    @After
    public void tearDown() {
        // The null check covers the test that never starts a server.
        if (server != null) server.stop();
    }

    @Test
    public void theBingoLobbyKeepsItsGamesAfterAGame() throws Exception {
        server = StubServer.startOwnLoopback();
        // The controller is kept, not only its activity, so the test can later drive pause, stop,
        // restart and resume on the same activity.
        ActivityController<MainActivity> lobby = Robolectric.buildActivity(MainActivity.class, TestApp.startSplash(server)).setup();
        MainActivity main = lobby.get();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.openMenuRow(main, "LOBBY_MENU_BINGO");
        // Polls until the container holds a resumed BingoLobbyFragment, since opening the menu row
        // swaps fragments asynchronously.
        BingoLobbyFragment bingo = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof BingoLobbyFragment && f.isResumed() ? (BingoLobbyFragment) f : null;
        });
        RecyclerView games = bingo.getView().findViewById(R.id.games_list);
        // Two rooms in the adapter marks the end of the first load.
        TestApp.await(() -> games.getAdapter() != null && ((BingoGamesAdapter) games.getAdapter()).getGames().size() == 2 ? true : null);
        // This start time is the baseline: a later, strictly greater value shows the lobby loaded
        // again.
        long firstLoad = bingo.getPresenter().getStartedTime();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the return's load starts its own count
        // The real-time pause lets a start time taken from the system clock move past firstLoad,
        // alongside the looper clock advanced just above.
        Thread.sleep(5);
        lobby.pause().stop(); // a game over the lobby
        shadowOf(Looper.getMainLooper()).idle();
        lobby.restart().resume(); // back from it: the lobby loads its games again
        // Waits for the reload that resume triggers; without it, the assertions could pass on the
        // first load's data.
        TestApp.await(() -> bingo.getPresenter().getStartedTime() > firstLoad ? true : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the countdowns tick

        assertEquals(2, ((BingoGamesAdapter) games.getAdapter()).getGames().size()); // both rooms
        String left = ((TextView) games.getChildAt(0).findViewById(R.id.timer).findViewById(R.id.text)).getText().toString();
        // Two pairs of digits, for example "04:59"; any other text means the countdown did not
        // format.
        assertTrue("Gold Room's countdown " + left, left.matches("\\d\\d:\\d\\d"));
        games.scrollToPosition(0);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "bingo-after-game.png"));
    }

    @Test
    public void theSelectedTabShowsApartFromTheOther() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.openMenuRow(main, "LOBBY_MENU_BINGO");
        RecyclerView tabs = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            // Two laid-out children guarantee that both view holders exist for tab(), which would
            // otherwise get null.
            RecyclerView list = f instanceof BingoLobbyFragment && f.isResumed() ? f.getView().findViewById(R.id.categories_list) : null;
            return list != null && list.getChildCount() == 2 ? list : null;
        });
        assertTrue(tab(tabs, 0).isSelected()); // ALL, the stand-in's default tab
        List<Integer> selected = look(tab(tabs, 0)), other = look(tab(tabs, 1));
        // Each look is [background colour, text colour], so they differ when either colour
        // differs.
        assertNotEquals("the selected tab's look (background, words) against the other's", selected, other);
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "bingo-tabs.png"));

        ScreenChecks.tap(tab(tabs, 1));
        TestApp.await(() -> tab(tabs, 1).isSelected() ? true : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the rows' change animation ends
        assertFalse(tab(tabs, 0).isSelected());
        // After the tap the looks must swap exactly: the tab that was unselected now matches the
        // selected look captured earlier.
        assertEquals("90 BALL now looks selected", selected, look(tab(tabs, 1)));
        assertEquals("ALL now looks as the other", other, look(tab(tabs, 0)));
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "bingo-tabs-90-ball.png"));
    }

    /** A room's countdown tells the time left, not a clock reading of it: two hours left show as 02:00:00 in India too. */
    @Test
    public void aCountdownShowsTheTimeLeftInAnyTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // India's offset of five and a half hours would show up if the timer formatted remaining
        // time as a clock time in the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // The timer reads this through getStartedTime, so elapsed time counts from here.
            long started = System.currentTimeMillis();
            List<String> shown = new ArrayList<>();
            BingoTimer timer = new BingoTimer("room", new TimerFinishListener() {
                @Override public long getStartedTime() { return started; }
                @Override public void onFinishTicking(String gameId) { }
            }, Duration.ofHours(2).plusMillis(500).toMillis(), null, null);
            timer.start(new TimerListener() {
                @Override public String getGameId() { return "room"; }
                @Override public void onTick(String printTime, boolean timerEnding) { shown.add(printTime); }
            });
            shadowOf(Looper.getMainLooper()).idle();
            // Stopping after the first idle leaves no timer callbacks pending for later tests.
            timer.fullStop();
            // The extra 500 ms in the duration covers the milliseconds spent before the first
            // tick, so the first value still reads exactly two hours.
            assertEquals("02:00:00", shown.get(0));
        } finally {
            // Restored in finally so a failed assertion cannot leave other tests in the India
            // zone.
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Looks up by adapter position, not child index, so the result stays correct if the list
     * reorders its children.
     */
    private static Button tab(RecyclerView tabs, int position) {
        return tabs.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.category_button);
    }

    /** A tab as drawn: the colour most of its pixels have (its background), then the colour of its words. */
    private static List<Integer> look(Button tab) {
        // Draws the button into an ARGB bitmap of its own size, so its width and height must
        // already be laid out and non-zero.
        Bitmap drawn = Bitmap.createBitmap(tab.getWidth(), tab.getHeight(), Bitmap.Config.ARGB_8888);
        tab.draw(new Canvas(drawn));
        Map<Integer, Integer> counts = new HashMap<>();
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) counts.merge(drawn.getPixel(x, y), 1, Integer::sum);
        }
        // The most frequent colour is taken as the background. For example, in a 100×40 tab where
        // 3,500 pixels are fill and 500 are text or edges, the fill colour wins.
        int background = counts.entrySet().stream().max(Map.Entry.comparingByValue()).get().getKey();
        return List.of(background, tab.getCurrentTextColor());
    }
}
