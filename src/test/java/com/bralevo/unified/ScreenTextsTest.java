/*
 * Opens the main screen through TestApp against a StubServer and visits the lobby screens in turn.
 * The order is the sort and filters dialogs, bottom bar items 1 to 3, each row of item 3's screen,
 * the login screen and the main screen after login. After each step, check gathers every visible
 * text and hint of the window and of the dialogs showing. It records those matching RAW under the
 * screen's name, writes a PNG and dismisses the dialogs. The test fails once at the end, listing
 * all recorded texts.
 */
package com.bralevo.unified;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the app's start every lobby screen a player reaches reads in words: the main
 * screen, the bottom bar's screens, each row of the "more" screen and what it opens, the login
 * screen and the main screen logged in show no raw key (a translation key, an Android string's
 * or a setting's own name). Each screen is drawn to target/texts/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenTextsTest {
    /** LOBBY_MENU_HOME, com_pt_ok_title, GameSounds: names, not words. */
    private static final Pattern RAW = Pattern.compile("[A-Z][A-Z0-9]*(_[A-Z0-9]+)+|[a-z]+(_[a-z0-9]+)+|[A-Z][a-z]+([A-Z][a-z]+)+");

    private StubServer server;
    /**
     * Keeps entries in the order found and drops a text seen again under the same screen name.
     */
    private final Set<String> raw = new LinkedHashSet<>();
    /**
     * Numbers the PNGs in visiting order.
     */
    private int shots;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void everyLobbyScreenReadsInWords() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        BottomNavigationView bar = TestApp.await(() -> TestApp.views(main, BottomNavigationView.class)).get(0);
        // More than eight text views is taken as the sign that the main screen has filled in.
        TestApp.await(() -> TestApp.views(main, TextView.class).size() > 8 ? true : null);
        check(main, "main");
        // Each button opens a dialog; check dismisses it, so the filters dialog is not checked
        // over the sort one.
        for (int button : new int[]{R.id.button_sort, R.id.button_filters}) {
            main.findViewById(button).performClick();
            TestApp.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing) ? true : null);
            check(main, button == R.id.button_sort ? "sort" : "filters");
        }
        List<String> rows = new ArrayList<>();
        // Item 0, the main screen, was checked already; it is opened again only before the login.
        for (int i : new int[]{1, 2, 3}) {
            open(main, bar, i);
            check(main, bar.getMenu().getItem(i).getTitle().toString());
        }
        // The rows come from item 3's screen, the last one the loop above opened.
        for (TextView row : TestApp.views(main, TextView.class)) {
            if (row.getId() == R.id.settings_item_text && row.isShown() && row.length() > 0) rows.add(row.getText().toString());
        }
        for (String row : rows) {
            // Reopened before each row because the previous row's tap may have left that screen.
            open(main, bar, 3);
            TextView item = TestApp.await(() -> TestApp.views(main, TextView.class).stream()
                    .filter(v -> v.getId() == R.id.settings_item_text && v.isShown() && v.getText().toString().equals(row))
                    .findFirst().orElse(null));
            ((View) item.getParent()).performClick();
            // Twenty idles of 100 ms move the looper clock on by 2 s, so the opened screen's
            // delayed work runs before the check.
            for (int n = 0; n < 20; n++) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            check(main, row);
        }
        open(main, bar, 0);
        main.showLogin(false);
        TestApp.await(() -> main.findViewById(R.id.login_btn));
        check(main, "login");
        TestApp.loginOnScreen(main, server);
        // The login button leaving the view tree marks the login as done.
        TestApp.await(() -> main.findViewById(R.id.login_btn) == null ? true : null);
        check(main, "main logged in");
        // Comparing with an empty list puts every recorded text in the failure message.
        assertEquals("raw keys shown", List.of(), new ArrayList<>(raw));
    }

    /** Taps the bottom bar's item and waits for its screen. */
    private static void open(MainActivity main, BottomNavigationView bar, int item) throws Exception {
        main.findViewById(bar.getMenu().getItem(item).getItemId()).performClick();
        TestApp.await(() -> {
            // A fragment in the container that is not yet resumed counts as not shown.
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return shown != null && shown.isResumed() ? shown : null;
        });
    }

    /** Notes the raw keys the window and the dialogs shown over it show; draws them. */
    private void check(MainActivity main, String screen) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = new ArrayList<>();
        roots.add(main.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) roots.add(d.getWindow().getDecorView());
        List<String> texts = new ArrayList<>();
        for (View root : roots) {
            for (TextView v : TestApp.views(root, TextView.class)) {
                if (!v.isShown()) continue;
                // The hint is checked too, since an empty field shows its hint instead of text.
                for (CharSequence s : new CharSequence[]{v.getText(), v.getHint()}) {
                    if (s == null || s.length() == 0) continue;
                    texts.add(s.toString());
                    // The trimmed text must match whole: "LOBBY_MENU_HOME" or "GameSounds" match,
                    // but "Game sounds" does not because of its space.
                    if (RAW.matcher(s.toString().trim()).matches()) raw.add(screen + ": " + s);
                }
            }
        }
        System.out.println(screen + ": " + texts);
        // The last root is the topmost dialog if one is showing, else the window; shot 3 of "main
        // logged in" becomes 03_main_logged_in.png, with each run of non-word characters turned
        // into one underscore.
        TestApp.png(roots.get(roots.size() - 1), new File("target/texts", String.format("%02d_%s.png", ++shots, screen.replaceAll("\\W+", "_"))));
        // Dismissed so the next check sees none of this screen's dialogs.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) d.dismiss();
    }
}
