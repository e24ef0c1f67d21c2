/*
 * Reacts to switch changes rather than clicks; for SOUND it turns the switch state into the stored
 * mute preference and passes that value to the game core.
 */
package com.bralevo.nativeclient.overlay.view.menu.handler;

import android.view.View;

import com.bralevo.nativeclient.LobbyPreferences;
import com.bralevo.nativeclient.configuration.constants.Action;
import com.bralevo.nativeclient.games.CoreManager;
import com.bralevo.nativeclient.overlay.view.menu.IMenuHandler;

public class ToggleButtonHandler implements IMenuHandler {

    private final Action action;

    public ToggleButtonHandler(Action action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // do nothing
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        switch (action) {
            case SOUND:
                // Checked means sound on, so the stored mute flag is its inverse: unchecking
                // stores true and then calls muteSound(true).
                LobbyPreferences.putBoolean("mute_sound", !isChecked);
                boolean soundState = LobbyPreferences.getBoolean("mute_sound", false);
                CoreManager.getGameEvents().muteSound(soundState);
                break;
            default:
                //do nothing
        }
    }
}
