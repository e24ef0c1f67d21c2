package com.bralevo.unified.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bralevo.middle.settings.Settings;
import com.bralevo.stub.server.StubServer;
import com.bralevo.unified.MainActivity;
import com.bralevo.unified.R;
import com.bralevo.unified.ScreenChecks;
import com.bralevo.unified.TestApp;
import com.bralevo.unified.commons.localization.I18N;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start the more tab's settings row opens the settings; a tap on the
 * game sounds row switches the sound off and the setting is kept; the about row shows the app's version.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    private static View row(MainActivity main, String name) throws Exception {
        return (View) TestApp.await(() -> TestApp.views(main, TextView.class).stream()
                .filter(v -> v.getId() == R.id.settings_item_text && v.isShown() && v.getText().toString().equals(I18N.get(name)))
                .findFirst().orElse(null)).getParent();
    }

    @Test
    public void gameSoundsIsKeptAndAboutShowsTheVersion() throws Exception {
        server = StubServer.startOwnLoopback();
        MainActivity main = TestApp.startMain(server);
        TestApp.openMenuRow(main, "LOBBY_MENU_SETTINGS");
        View sounds = row(main, SettingItem.GameSounds.name());
        // the settings' rows one under the other, on a screen that hides the more menu below it
        View settings = main.getSupportFragmentManager().findFragmentById(R.id.container).requireView();
        ScreenChecks.assertApart(sounds, row(main, SettingItem.GameManagement.name()), row(main, SettingItem.About.name()));
        ScreenChecks.assertHides(settings.findViewById(R.id.screen_background), main.findViewById(R.id.container));
        assertTrue(new Settings(main).isSoundEnabled());
        sounds.performClick();
        assertFalse(new Settings(main).isSoundEnabled());
        assertFalse(((SwitchCompat) row(main, SettingItem.GameSounds.name()).findViewById(R.id.switcher)).isChecked());

        row(main, SettingItem.About.name()).performClick();
        TextView version = TestApp.await(() -> main.findViewById(R.id.version_number));
        TestApp.await(() -> version.isShown() ? Boolean.TRUE : null);
        assertEquals(I18N.get("ABOUT_SCREEN_VERSION_NUMBER") + ": 1.0.0.1", version.getText().toString());
    }
}
