/*
 * Sets the system property stub.gameDetailsVersion to 2 before the StubServer starts, so a tile
 * opens NewGameDetailsActivity. Checks the title and description, and their contrast on the game's
 * card both before and after the card takes the icon's palette colours. The demo button must
 * finish the screen with a result that makes MainActivity start MultipleGamesActivity for the
 * game. assertReadable judges contrast from the view's drawn pixels. The @After method stops the
 * server and clears the property so it does not carry into later tests in the same JVM.
 */
package com.bralevo.unified.gamedetails.newgamedetails.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.game.LaunchGameParams;
import com.bralevo.unified.multiple.MultipleGamesActivity;
import com.bralevo.unified.view.BaseGameItemView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** With the configs' details screen version 2 a tile opens the new details, which show the game; play for fun launches it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the screen's PNG
public class NewGameDetailsTest {
    private StubServer server;

    @After
    public void stop() {
        server.stop();
        System.clearProperty("stub.gameDetailsVersion");
    }

    @Test
    public void aTileOpensTheNewDetailsWhosePlayLaunchesTheGame() throws Exception {
        // Set before the server starts, so it is in place for the whole run.
        System.setProperty("stub.gameDetailsVersion", "2");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        TestApp.await(() -> TestApp.views(main, BaseGameItemView.class).stream()
                .filter(v -> v.getGameInfo().getName().equals("Web Roulette")).findFirst().orElse(null)).performClick();
        Intent details = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        NewGameDetailsActivity screen = Robolectric.buildActivity(NewGameDetailsActivity.class, details).setup().get();
        // Filtering by both id and isShown picks the visible title even if more than one view
        // carries that id, which findViewById alone would not guarantee.
        TextView title = TestApp.await(() -> TestApp.views(screen, TextView.class).stream()
                .filter(v -> v.getId() == R.id.game_title_text_view && v.isShown()).findFirst().orElse(null));
        assertEquals("Web Roulette", title.getText().toString());
        // the game's localized description (translations/gameDescriptions)
        TextView description = TestApp.await(() -> TestApp.views(screen, TextView.class).stream()
                .filter(v -> v.getId() == R.id.game_description_text_view && v.isShown()).findFirst().orElse(null));
        assertEquals("Roulette in the browser: bet on numbers, colours and dozens.", description.getText().toString());
        TestApp.png(screen.getWindow().getDecorView(), new java.io.File("target/texts", "new_details_description.png"));
        // The card is looked up among the title's siblings, so it belongs to the same game as the
        // title.
        View card = ((View) title.getParent()).findViewById(R.id.game_background_view); // the shown game's card
        // This first check runs before the palette arrives, against the placeholder colour.
        assertReadable(title, card); // on the placeholder's card (#37474F) as on the palette's
        // once the icon's palette colours the card and the buttons' words, "Play" reads on its button
        TestApp.await(() -> card.getBackground() instanceof GradientDrawable
                && ((GradientDrawable) card.getBackground()).getColors()[0] != Color.parseColor("#37474F") ? true : null);
        // The lambda passes only once the card's first gradient colour differs from the
        // placeholder's, so this screenshot shows the palette.
        TestApp.png(screen.getWindow().getDecorView(), new java.io.File("target", "new-details-palette.png"));
        // The button is its own background, so the pixels under its text are its own fill.
        assertReadable(screen.findViewById(R.id.play_for_real_button_view), screen.findViewById(R.id.play_for_real_button_view));
        // the game's title and description read on the palette's card too
        assertReadable(title, card);
        assertReadable(description, card);

        View demo = TestApp.await(() -> TestApp.views(screen, View.class).stream()
                .filter(v -> v.getId() == R.id.demo_button_view && v.isShown()).findFirst().orElse(null));
        assertEquals("Play for fun", ((TextView) demo).getText().toString()); // the configs' button text
        demo.performClick();
        // Clicking play for fun finishes the screen; the lambda waits for that before the result
        // is read.
        TestApp.await(() -> screen.isFinishing() ? true : null);
        // Robolectric does not deliver results itself, so the result intent the screen set is
        // handed to MainActivity by hand, with the details intent as the request.
        shadowOf(main).receiveResult(details, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        Intent launch = TestApp.await(() -> shadowOf(main).getNextStartedActivityForResult()).intent;
        assertEquals(MultipleGamesActivity.class.getName(), launch.getComponent().getClassName());
        // The launch params extra must carry the id of the Web Roulette tile's game.
        assertEquals("h5roulette", ((LaunchGameParams) launch.getParcelableExtra(MultipleGamesActivity.EXTRA_LAUNCH_PARAMS)).getGameId());
    }

    /** The text's colour stands out from the colour most of the view behind shows under it (a contrast of 4.5 at least, as WCAG asks). */
    private static void assertReadable(TextView text, View behind) {
        // The view is drawn into a bitmap of its own size, so pixel coordinates are relative to
        // the view, not the window.
        Bitmap drawn = Bitmap.createBitmap(behind.getWidth(), behind.getHeight(), Bitmap.Config.ARGB_8888);
        behind.draw(new Canvas(drawn));
        int[] at = new int[2], behindAt = new int[2];
        text.getLocationInWindow(at);
        behind.getLocationInWindow(behindAt);
        // The text's offset inside the view comes from both window positions, clamped at 0; e.g.
        // text at (40, 300) over a card at (16, 280) is read from (24, 20).
        int left = Math.max(0, at[0] - behindAt[0]), top = Math.max(0, at[1] - behindAt[1]);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int y = top; y < Math.min(drawn.getHeight(), top + text.getHeight()); y++) {
            for (int x = left; x < Math.min(drawn.getWidth(), left + text.getWidth()); x++) {
                // Only fully opaque pixels are counted, so transparent areas such as corners
                // outside a rounded card do not decide the background.
                if (Color.alpha(drawn.getPixel(x, y)) == 255) counts.merge(drawn.getPixel(x, y), 1, Integer::sum);
            }
        }
        // The most frequent colour in the text's area is taken as the background. If no opaque
        // pixel falls there, counts is empty and Collections.max throws, failing the test.
        int background = Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
        float fore = Color.luminance(text.getCurrentTextColor()), back = Color.luminance(background);
        // The ratio adds 0.05 to both luminances; e.g. white text (1.0) on black (0.0) gives 1.05
        // / 0.05 = 21, the highest possible value.
        double contrast = (Math.max(fore, back) + 0.05) / (Math.min(fore, back) + 0.05);
        assertTrue(String.format("%s: text #%08X on #%08X: %.1f", text.getText(), text.getCurrentTextColor(), background, contrast), contrast >= 4.5);
    }
}
