/*
 * Drives the app against a local stub server to the auto-removal settings screen opened from the
 * lobby menu, and checks that the screen and the GameManagement settings stay in step. It first
 * checks the initial state (switch off, seek bar disabled, default period) and saves a PNG of it.
 * It then turns the switch on and feeds a progress change straight to the seek bar's listener,
 * checking the stored period after each step. The server field is shared with the @After method,
 * which stops it after the test.
 */
package com.bralevo.unified.gamemanagement.auto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.bralevo.game.GameManagement;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.TestApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The game management settings (auto removal on, a period) opened from the menu change and are kept. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the screen's PNG
public class GameManagementAutoTest {
    /**
     * Assigned as the test's first step; stop() calls stop on it with no null check.
     */
    private StubServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void autoRemovalIsTurnedOnAndItsPeriodPicked() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.openMenuRow(main, "LOBBY_MENU_GAME_MANAGEMENT_AUTO");
        // The lambda returns null until the container holds the auto-removal fragment, so the wait
        // covers the fragment swap that the menu tap starts.
        GameManagementAutoFragment screen = (GameManagementAutoFragment) TestApp.await(() ->
                main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GameManagementAutoFragment
                        ? main.getSupportFragmentManager().findFragmentById(R.id.container) : null);
        GameManagement settings = main.middleLayer.getGameManagement();
        SwitchCompat switcher = TestApp.await(() -> (SwitchCompat) screen.requireView().findViewById(R.id.switcher));
        SeekBar period = screen.requireView().findViewById(R.id.seek_bar);
        assertFalse(settings.getAutoRemovingStatus());
        assertFalse(period.isEnabled());
        // first opened, the period reads the configs' default (stale_time_default 4, from stale_time_min 1)
        assertEquals(4, settings.getAutoRemovingPeriod());
        // Progress is the period minus the minimum: period 4 minus stale_time_min 1 gives progress
        // 3.
        assertEquals(3, period.getProgress());
        assertEquals("4 weeks", ((android.widget.TextView) screen.requireView().findViewById(R.id.seek_value)).getText().toString());
        TestApp.png(main.getWindow().getDecorView(), new java.io.File("target/texts", "game_management_auto.png"));

        // One click both sets the stored status and enables the seek bar, as the next two checks
        // require.
        switcher.performClick();
        assertTrue(settings.getAutoRemovingStatus());
        assertTrue(period.isEnabled());
        // Calls the listener directly with fromUser true, as a drag would; progress 5 plus the
        // minimum 1 gives a stored period of 6.
        Shadows.shadowOf(period).getOnSeekBarChangeListener().onProgressChanged(period, 5, true); // the user drags to 1 + 5 weeks
        assertEquals(6, settings.getAutoRemovingPeriod());
        assertEquals(5, period.getProgress());
        assertTrue(switcher.isChecked());
    }
}
