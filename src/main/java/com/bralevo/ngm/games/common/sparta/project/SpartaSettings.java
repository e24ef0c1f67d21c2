package com.bralevo.ngm.games.common.sparta.project;

import com.bralevo.ngm.games.common.slot.project.SlotSettings;

/**
 * The sparta slot's settings: the slot's, plus the player's "don't display again" of the splash
 * screen, which only ever turns it off.
 */
public class SpartaSettings extends SlotSettings {

    public SpartaSettings(String gameCode) {
        super(gameCode);
    }

    public boolean isSplashScreenTurnedOff() {
        return getFlag("splash_off");
    }

    public void turnOffSplashScreen() {
        setFlag("splash_off", true);
    }
}
