package com.bralevo.ngm.games.common.sparta.config;

import com.bralevo.ngm.games.common.slot.model.config.SlotGameConfiguration;

/**
 * The sparta slot's configuration: the slot's, plus whether the game offers its splash screen
 * (the player tip shown when the main scene opens).
 */
public class SpartaGameConfiguration extends SlotGameConfiguration {

    private boolean splashScreenEnabled;

    public boolean isSplashScreenEnabled() {
        return splashScreenEnabled;
    }

    public void setSplashScreenEnabled(boolean splashScreenEnabled) {
        this.splashScreenEnabled = splashScreenEnabled;
    }

    /** The ids of the project's tweens the sparta slot plays. */
    public static class TweenKeys {
        private String winAmountText = "win_amount_text";

        public String getWinAmountText() {
            return winAmountText;
        }

        public void setWinAmountText(String winAmountText) {
            this.winAmountText = winAmountText;
        }
    }

    private final TweenKeys tweenKeys = new TweenKeys();

    public TweenKeys getTweenKeys() {
        return tweenKeys;
    }
}
