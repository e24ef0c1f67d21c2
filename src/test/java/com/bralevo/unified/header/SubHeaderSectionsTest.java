/*
 * Checks two sub-header sections selected through the stub.headerSection system property. The
 * search section's icon opens SearchFragment. In the login section, Log in leads to the login
 * screen, and after a login there the section greets the player. Both tests look inside the
 * resumed MainScreenFragment through the home helper, which returns null until that fragment is
 * resumed so the waits keep polling; tearDown clears the property and stops the server after each
 * test.
 */
package com.bralevo.unified.header;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.inappsearch.SearchFragment;
import com.bralevo.unified.login.BaseLoginFragment;
import com.bralevo.unified.main.MainScreenFragment;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The sub header's sections with the stand-in's styles: the search opens the search screen, the user part greets the player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNGs
public class SubHeaderSectionsTest {
    /**
     * Stays null if a test throws before starting a server, hence the null check in tearDown.
     */
    private StubServer server;

    @After
    public void tearDown() {
        System.clearProperty("stub.headerSection");
        if (server != null) server.stop();
    }

    @Test
    public void theSearchSectionsSearchOpensTheSearchScreen() throws Exception {
        System.setProperty("stub.headerSection", "search_user_header_view");
        server = StubServer.start(0, 0, 0);
        MainActivity main = TestApp.startMain(server);
        View search = TestApp.await(() -> {
            // The first home(main) call guards the second from null; the icon counts only once
            // shown with a measured width, so the tap below lands on it.
            View shown = home(main) == null ? null : home(main).findViewById(R.id.search_imageview);
            return shown != null && shown.isShown() && shown.getWidth() > 0 ? shown : null;
        });
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "sub-header-search.png"));
        ScreenChecks.tap(search);
        TestApp.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SearchFragment ? true : null);
    }

    @Test
    public void theLoginSectionGreetsTheLoggedInPlayer() throws Exception {
        System.setProperty("stub.headerSection", "login_header_view");
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        // Taps the section's Log in on the home screen, not the login screen's button of the same
        // id used later.
        ScreenChecks.tap(TestApp.await(() -> home(main) == null ? null : home(main).findViewById(R.id.login_btn))); // the section's Log in
        View login = TestApp.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
            return f instanceof BaseLoginFragment && f.getView() != null ? f.getView() : null;
        });
        ((EditText) login.findViewById(R.id.username_field)).setText(server.backend().userName);
        ((EditText) login.findViewById(R.id.password_field)).setText(server.backend().password);
        // The login screen's own button, found in the login fragment's view although it shares the
        // id login_btn with the section's button tapped earlier.
        login.findViewById(R.id.login_btn).performClick();
        TextView greeting = TestApp.await(() -> {
            TextView shown = home(main) == null ? null : home(main).findViewById(R.id.username);
            return shown != null && shown.isShown() && shown.getWidth() > 0 ? shown : null;
        });
        // Read from the home screen only after it is resumed again and the username view is shown
        // and laid out.
        assertEquals("Hi Stub", greeting.getText().toString());
        ScreenChecks.assertApart(greeting, main.findViewById(R.id.header_view));
        TestApp.pngSettled(main.getWindow().getDecorView(), new File("target", "sub-header-greeting.png"));
    }

    /** The home screen's view, once it is resumed. */
    private static View home(MainActivity main) {
        // Only a resumed MainScreenFragment counts, so views of a home screen not yet resumed are
        // never returned.
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
        return f instanceof MainScreenFragment && f.isResumed() ? f.getView() : null;
    }
}
