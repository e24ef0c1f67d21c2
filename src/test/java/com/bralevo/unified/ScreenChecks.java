package com.bralevo.unified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.View;

/** What a player sees of a screen: views shown and apart, a view filling another, a screen hiding the one below, a tap, a button's word. */
public final class ScreenChecks {
    private ScreenChecks() {}

    /** A view's place in its window. */
    public static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Each view is shown with a size inside its window, and no two of them overlap. */
    public static void assertApart(View... views) {
        for (View view : views) {
            Rect window = place(view.getRootView());
            assertTrue(name(view) + " shown", view.isShown());
            assertTrue(name(view) + " has a size", view.getWidth() > 0 && view.getHeight() > 0);
            assertTrue(name(view) + " " + place(view) + " inside the window " + window, window.contains(place(view)));
        }
        for (int i = 0; i < views.length; i++) {
            for (int j = i + 1; j < views.length; j++) {
                assertFalse(name(views[i]) + " " + place(views[i]) + " over " + name(views[j]) + " " + place(views[j]),
                        Rect.intersects(place(views[i]), place(views[j])));
            }
        }
    }

    /** The view takes the whole place of the other. */
    public static void assertFills(View view, View place) {
        assertTrue(name(view) + " shown", view.isShown());
        assertEquals(name(view) + " fills " + name(place), place(place), place(view));
    }

    /** The cover is opaque and takes at least the whole place of the view below it. */
    public static void assertHides(View cover, View below) {
        assertTrue(name(cover) + " shown", cover.isShown());
        assertEquals(name(cover) + " opaque", PixelFormat.OPAQUE, cover.getBackground().getOpacity());
        assertTrue(name(cover) + " " + place(cover) + " covers " + place(below), place(cover).contains(place(below)));
    }

    /** A finger's tap on the window at the middle of the view: what lies on top there takes it. */
    public static void tap(View view) {
        Rect at = place(view);
        Rect visible = new Rect();
        assertTrue(name(view) + " on the screen at " + at.centerX() + "," + at.centerY(),
                view.getGlobalVisibleRect(visible) && visible.contains(at.centerX(), at.centerY()));
        TestApp.tap(view);
    }

    /** The button carries a word: its letters are light on the placeholder's one mid-dark colour (native graphics). */
    public static void assertWorded(View button) {
        Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(drawn));
        int letters = 0;
        for (int y = 0; y < drawn.getHeight(); y++) {
            for (int x = 0; x < drawn.getWidth(); x++) {
                int c = drawn.getPixel(x, y);
                if (Color.alpha(c) > 200 && Math.min(Color.red(c), Math.min(Color.green(c), Color.blue(c))) > 150) letters++;
            }
        }
        assertTrue(name(button) + " " + drawn.getWidth() + "x" + drawn.getHeight() + " carries a word (" + letters + ")", letters > 3);
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.getClass().getSimpleName();
        }
    }
}
