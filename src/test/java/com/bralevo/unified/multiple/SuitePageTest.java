/*
 * Drives a logged-in Web Roulette host to send its suite-page command, builds the submenu activity
 * that the host starts, and checks which page address each of two tapped rows loads. The test
 * keeps the stub server in a field so the @After method can stop it once the GameLaunchTest
 * helpers have closed the host and dropped notices. openRow does the tapping. It waits twice:
 * first for the row list to be resumed, then for the page fragment to be resumed with a WebView
 * that has loaded something.
 */
package com.bralevo.unified.multiple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;
import com.bralevo.unified.externalpage.ExternalPageFragment;
import com.bralevo.unified.submenu.SubmenuActivity;
import com.bralevo.unified.submenu.SubmenuFragment;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rows of a game's suite page (Web Roulette's suite-page command, menu_item:casino_suite) open
 * their pages over the rows, as the same rows do under More > Casino, the deposit page without a Deposit button of its
 * own; Back returns to the rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNG
public class SuitePageTest {
    /**
     * Set only inside the test, so it stays null if the test fails before the server starts; the
     * check in stop() relies on that.
     */
    private StubServer server;

    @After
    public void stop() throws Exception {
        // Runs after the test whether it passed or failed, so the next test starts without this
        // test's host or notices.
        GameLaunchTest.closeHost();
        GameLaunchTest.dropNotices();
        if (server != null) server.stop();
    }

    @Test
    public void suiteRowsOpenTheirPages() throws Exception {
        server = StubServer.startOwnLoopback();
        MultipleGamesActivity host = HtmlGameMessagesTest.roulette(GameLaunchTest.loggedIn(server), R.id.play_real_btn); // logged in: the headers' Deposit
        // The command name and its extra fields, written as a JSON fragment that opens with a
        // comma, posted to the host as if its game page had sent them.
        HtmlGameMessagesTest.post(host, "ucip.native.opensuite.g2wOpenSuiteCommand", ",\"suiteId\":\"menu_item:casino_suite\",\"subpage\":\"\"");
        // Polls until the host has started an activity for SubmenuActivity and takes its intent.
        // Robolectric only records that start, so the next line builds the activity by hand and
        // takes it through setup.
        Intent suite = TestApp.await(() -> HtmlGameMessagesTest.next(host, SubmenuActivity.class));
        SubmenuActivity screen = Robolectric.buildActivity(SubmenuActivity.class, suite).setup().get();

        // The expected address is built from the stub server's pasHost, so it matches whatever
        // address the server was given when it started.
        assertEquals("http://" + server.ports().pasHost + "/pages/deposit", openRow(screen, "LOBBY_MENU_DEPOSIT"));
        // openRow returned only once this container held a resumed ExternalPageFragment, so
        // requireView cannot fail here.
        View page = screen.getSupportFragmentManager().findFragmentById(R.id.content_layout).requireView();
        // isShown is false when the button or any of its ancestors is not visible, so a hidden
        // header also passes.
        assertFalse("no Deposit on the deposit page", page.findViewById(R.id.btn_deposit).isShown());
        TestApp.pngSettled(screen.getWindow().getDecorView(), new File("target", "suite-deposit-page.png"));
        // Back pops the deposit page. openRow's first wait then finds the resumed row list again
        // before it taps Help.
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("http://" + server.ports().pasHost + "/pages/help", openRow(screen, "LOBBY_MENU_HELP"));
        TestApp.pngSettled(screen.getWindow().getDecorView(), new File("target", "suite-help-page.png"));
    }

    /** Taps the suite's row showing the text of the key; the address its page loads. */
    private static String openRow(SubmenuActivity screen, String textKey) throws Exception {
        // The row is looked up only while the resumed SubmenuFragment holds the container, so a
        // row left in a paused list behind the page is never tapped.
        TextView row = TestApp.await(() -> {
            Fragment rows = screen.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            return rows instanceof SubmenuFragment && rows.isResumed() ? TestApp.views(screen, TextView.class).stream()
                    .filter(v -> v.getId() == R.id.settings_item_text && v.isShown() && v.getText().toString().equals(I18N.get(textKey)))
                    .findFirst().orElse(null) : null;
        });
        // The text view sits inside the row, and the row is the view that is tapped.
        ScreenChecks.tap((View) row.getParent());
        // Returns null, which makes await poll again, until a resumed ExternalPageFragment with a
        // WebView is in place. The address then comes from Robolectric's record of the WebView's
        // last load.
        return TestApp.await(() -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentById(R.id.content_layout);
            if (!(f instanceof ExternalPageFragment) || !f.isResumed()) return null;
            WebView page = TestApp.views(f.requireView(), WebView.class).stream().findFirst().orElse(null);
            return page == null ? null : shadowOf(page).getLastLoadedUrl();
        });
    }
}
