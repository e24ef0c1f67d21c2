/*
 * Starts the app on a stub server and searches from the main screen's search field. The configured
 * search button must load its image and show as a visible, worded button. The query "slot" then
 * yields the two matching game rows in order, and clearing the search screen's query leaves no
 * rows. The names helper collects the game name of each SearchGameView on screen, and the server
 * is stopped in a finally block.
 */
package com.bralevo.unified.inappsearch;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The main screen's search section opens the search screen, which finds games by name; an empty query shows the (empty) history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the button's word
    public void searchFindsGamesByName() throws Exception {
        StubServer server = StubServer.start(0, 0, 0);
        try {
            MainActivity main = TestApp.startMain(server);
            EditText field = TestApp.await(() -> main.findViewById(R.id.field));
            // the configs' search button shows (its image from the stand-in); with its word
            ImageView button = main.findViewById(R.id.search_button);
            // Waits until the button's drawable is a BitmapDrawable before checking that it is
            // visible and worded.
            TestApp.await(() -> button.getDrawable() instanceof BitmapDrawable ? true : null);
            assertEquals(View.VISIBLE, button.getVisibility());
            ScreenChecks.assertWorded(button);
            field.setText("slot");
            main.findViewById(R.id.search_button).performClick();
            // Waits until at least two rows exist, then requires exactly these two names in this
            // order.
            assertEquals(List.of("Stub Slot", "Partner Slot"), TestApp.await(() -> names(main).size() < 2 ? null : names(main)));
            EditText query = main.findViewById(R.id.searchView);
            // Clears the search screen's own query field (searchView, not the main screen's
            // field), after which no game rows may remain.
            query.setText("");
            TestApp.await(() -> names(main).isEmpty() ? true : null);
        } finally {
            server.stop();
        }
    }

    private static List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        // Names follow the order in which TestApp.views returns the rows, which the ordered list
        // comparison above depends on.
        for (SearchGameView row : TestApp.views(main, SearchGameView.class)) names.add(row.getGameInfo().getName());
        return names;
    }
}
