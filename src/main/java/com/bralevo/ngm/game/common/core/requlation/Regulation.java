/*
 * Mutable holder of regulation flags and values, filled through setters and read through getters;
 * nothing here enforces relations between fields, so autoplay can be forbidden while
 * autoplayValues still holds entries. Defaults are turbo mode on, every other flag false, an empty
 * autoplay list and a minimum spin duration of 0.
 */
package com.bralevo.ngm.game.common.core.requlation;

import java.util.ArrayList;
import java.util.List;

/**
 * The regulation settings the platform sends the game (what the player's jurisdiction allows):
 * turbo mode, autoplay and its values, spin stop, the minimum spin duration.
 */
public class Regulation {

    /**
     * The only flag that starts true, so turbo stays allowed until a setter turns it off.
     */
    private boolean turboModeEnabled = true;
    private boolean skipMarvelPlayingRound;
    private boolean forbidAutoplayMode;
    private boolean forbidUntilFeature;
    /**
     * Starts as an empty ArrayList rather than null; getAutoplayValues returns this live list, so
     * a caller that adds to it changes this object.
     */
    private List<Integer> autoplayValues = new ArrayList<Integer>();
    private boolean showConfirmAutoplayDialog;
    private boolean spinStopDisabled;
    /**
     * Starts at 0; the setter accepts any int, negatives included, and this class fixes no unit.
     */
    private int minSpinDuration;

    public boolean isTurboModeEnabled() {
        return turboModeEnabled;
    }

    public void setTurboModeEnabled(boolean turboModeEnabled) {
        this.turboModeEnabled = turboModeEnabled;
    }

    public boolean isSkipMarvelPlayingRound() {
        return skipMarvelPlayingRound;
    }

    public void setSkipMarvelPlayingRound(boolean skipMarvelPlayingRound) {
        this.skipMarvelPlayingRound = skipMarvelPlayingRound;
    }

    public boolean isForbidAutoplayMode() {
        return forbidAutoplayMode;
    }

    public void setForbidAutoplayMode(boolean forbidAutoplayMode) {
        this.forbidAutoplayMode = forbidAutoplayMode;
    }

    public boolean isForbidUntilFeature() {
        return forbidUntilFeature;
    }

    public void setForbidUntilFeature(boolean forbidUntilFeature) {
        this.forbidUntilFeature = forbidUntilFeature;
    }

    public List<Integer> getAutoplayValues() {
        return autoplayValues;
    }

    /**
     * Replaces the reference without copying; passing null makes getAutoplayValues return null
     * instead of the empty default.
     */
    public void setAutoplayValues(List<Integer> autoplayValues) {
        this.autoplayValues = autoplayValues;
    }

    public boolean isShowConfirmAutoplayDialog() {
        return showConfirmAutoplayDialog;
    }

    public void setShowConfirmAutoplayDialog(boolean showConfirmAutoplayDialog) {
        this.showConfirmAutoplayDialog = showConfirmAutoplayDialog;
    }

    public boolean isSpinStopDisabled() {
        return spinStopDisabled;
    }

    public void setSpinStopDisabled(boolean spinStopDisabled) {
        this.spinStopDisabled = spinStopDisabled;
    }

    public int getMinSpinDuration() {
        return minSpinDuration;
    }

    public void setMinSpinDuration(int minSpinDuration) {
        this.minSpinDuration = minSpinDuration;
    }
}
