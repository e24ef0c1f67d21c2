package com.bralevo.ngm.games.common.slot.project;

import playn.core.PlayN;

/**
 * The player's slot settings, kept in the device storage per game: turbo spins and the left-hand
 * layout.
 */
public class SlotSettings {

    protected final String prefix;

    public SlotSettings(String gameCode) {
        this.prefix = gameCode + "_";
    }

    public boolean isTurbo() {
        return getFlag("turbo");
    }

    public void setTurbo(boolean turbo) {
        setFlag("turbo", turbo);
    }

    public boolean isLeftHand() {
        return getFlag("left_hand");
    }

    public void setLeftHand(boolean leftHand) {
        setFlag("left_hand", leftHand);
    }

    protected boolean getFlag(String key) {
        return "1".equals(PlayN.storage().getItem(prefix + key));
    }

    protected void setFlag(String key, boolean value) {
        PlayN.storage().setItem(prefix + key, value ? "1" : "0");
    }
}
