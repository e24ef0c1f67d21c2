package com.bralevo.unified.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bralevo.middle.MiddleLayer;
import com.bralevo.middle.settings.Settings;
import com.bralevo.unified.LobbyApplication;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 9, job 4: a tap on the settings' game sounds row switches the sound off and the setting is kept. */
@RunWith(RobolectricTestRunner.class)
public class GameSoundsSettingTest {

    @Test
    public void tappingGameSoundsSwitchesItAndKeepsTheValue() {
        LobbyApplication app = (LobbyApplication) RuntimeEnvironment.getApplication();
        MiddleLayer middle = app.getMiddleLayer();
        List<List<SettingItem>> shown = new ArrayList<>();
        SettingsContract.View view = new SettingsContract.View() {
            @Override
            public Context getContext() {
                return app;
            }

            @Override
            public void showSettingItems(List<? extends SettingItem> items) {
                shown.add(new ArrayList<>(items));
            }
        };
        SettingItem.GameSounds.setEnabled(middle.getSettings().isSoundEnabled());
        assertTrue(SettingItem.GameSounds.isEnabled());

        SettingsPresenter presenter = new SettingsPresenter(view, null, middle,
                CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));
        presenter.onSettingItemClick(SettingItem.GameSounds);

        assertEquals(1, shown.size());
        assertFalse(SettingItem.GameSounds.isEnabled());
        assertFalse(new Settings(app).isSoundEnabled());
    }
}
