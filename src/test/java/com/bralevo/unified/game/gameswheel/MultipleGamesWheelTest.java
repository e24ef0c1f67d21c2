/*
 * Builds a MultipleGamesWheelView inside a bare Activity, with no server or main screen, and feeds
 * it LobbyGameInfo items made by game(). It then opens the wheel and drives its inner WheelView
 * with synthetic touch events. One test taps the second game's circle and reads what the click
 * listener receives. The other drags the wheel round and checks that a later icon load keeps both
 * the selection and the item's position. The container is never added to the activity, so the
 * inner wheel gets its size from an explicit layout call.
 */
package com.bralevo.unified.game.gameswheel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralevo.unified.R;
import com.bralevo.unified.commons.game.multiple.MultipleGamesWheel;
import com.bralevo.unified.commons.model.LobbyGameInfo;
import com.bralevo.unified.game.gameswheel.view.WheelView;
import com.bralevo.unified.game.gameswheel.view.WheelViewUnified;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The multiple-games wheel over a game reports the game the player taps (as far as it runs). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultipleGamesWheelTest {

    @Test
    public void tappingAGameOnTheOpenWheelReportsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        MultipleGamesWheelView wheel = MultipleGamesWheelView.Companion.newInstance(activity, container, false, false);
        // Collects every game the listener reports, so the test can check both that exactly one
        // tap arrived and which game it named.
        List<LobbyGameInfo> tapped = new ArrayList<>();
        wheel.setOnGameClickListener(new MultipleGamesWheel.OnGameClickListener() {
            @Override
            public void onGameClicked(LobbyGameInfo gameInfo) {
                tapped.add(gameInfo);
            }
        });
        wheel.setGames(Arrays.asList(game("bj", "Blackjack"), game("slot", "Sparta")));
        wheel.open();
        WheelView inner = wheel.findViewById(R.id.wheelViewInner);
        assertEquals(View.VISIBLE, inner.getVisibility());
        // Gives the wheel a 400 by 400 size before any item bounds are read.
        inner.layout(0, 0, 400, 400);

        WheelView.Circle second = inner.itemState(1).getBounds();
        // Taps the centre of item 1, the second game "slot", so the listener must receive that
        // game and not the first.
        tap(inner, second.getCenterX(), second.getCenterY());

        assertEquals(1, tapped.size());
        assertEquals("slot", tapped.get(0).getId());
    }

    /** A game's icon that loads after the player turned the wheel leaves the wheel turned and the game selected. */
    @Test
    public void anIconLoadedAfterATurnKeepsTheSelectedGame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultipleGamesWheelView wheel = MultipleGamesWheelView.Companion.newInstance(activity, new FrameLayout(activity), false, false);
        wheel.setGames(Arrays.asList(game("bj", "Blackjack"), game("slot", "Sparta"), game("roulette", "Roulette")));
        wheel.open();
        WheelViewUnified inner = wheel.findViewById(R.id.wheelViewInner);
        inner.layout(0, 0, 400, 400);
        // The centre is (200, 200): the drag starts at (100, 200), 180° round, and ends at (250,
        // 287), 50 right and 87 down, about 60° round, so the finger sweeps about 120°.
        long now = SystemClock.uptimeMillis(); // turned by a third, from the wheel's left to its lower right
        inner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 150, 287, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 250, 287, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 250, 287, 0));
        // With three games, that sweep moves the selection from index 0 to index 1, the game
        // "slot".
        assertEquals(1, inner.getSelectedPosition());
        // The selected item's centre x before the icon load; the load must leave it within 0.01.
        float x = inner.itemState(1).getBounds().getCenterX();

        // Simulates an icon arriving after the turn has settled.
        inner.onIconLoaded();

        assertEquals(1, inner.getSelectedPosition());
        assertEquals(x, inner.itemState(1).getBounds().getCenterX(), 0.01f);
        // The game_name label follows the selection, so it names the game at index 1.
        assertEquals("Sparta", ((TextView) wheel.findViewById(R.id.game_name)).getText().toString());
    }

    /**
     * Sets only an id and a name; the other LobbyGameInfo fields keep whatever the no-argument
     * constructor gives them.
     */
    private static LobbyGameInfo game(String id, String name) {
        LobbyGameInfo game = new LobbyGameInfo();
        game.setId(id);
        game.setName(name);
        return game;
    }

    /**
     * A down and an up at the same point 50 ms apart, with no move between them, so the wheel sees
     * a tap rather than a drag.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
