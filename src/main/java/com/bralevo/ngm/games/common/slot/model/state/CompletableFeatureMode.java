/*
 * Feature mode with a spin counter and two win totals: wins arriving while the mode is active go
 * to the feature total, and wins arriving while it is inactive go to the game total. The last
 * round's win is kept so the feature total before that round can be derived. The counter drops by
 * one per update, and the mode counts as complete once it is at or below zero.
 */
package com.bralevo.ngm.games.common.slot.model.state;

import java.util.List;

public class CompletableFeatureMode extends CompletableMode {

    protected long featureWin;

    protected long gameWin;

    protected long lastRoundWin;

    protected int spinsLeft;

    protected List<Integer> triggerReels;

    public CompletableFeatureMode(int spinsLeft, List<Integer> triggerReels) {
        this.spinsLeft = spinsLeft;
        this.triggerReels = triggerReels;
    }

    public long getLastRoundWin() {
        return lastRoundWin;
    }

    public void setLastRoundWin(long lastRoundWin) {
        this.lastRoundWin = lastRoundWin;
    }

    public long getFeatureWin() {
        return featureWin;
    }

    public void setFeatureWin(long win) {
        this.featureWin = win;
        // Clearing the last round win makes getPreviousWin equal the whole new feature total until
        // the next addWin.
        this.lastRoundWin = 0;
    }

    public long getPreviousWin() {
        // For example, with a feature total of 100, addWin(30) makes the total 130 and the last
        // round win 30, so this returns 100.
        return getFeatureWin() - getLastRoundWin();
    }

    public long getGameWin() {
        return gameWin;
    }

    public void setGameWin(long gameWin) {
        this.gameWin = gameWin;
    }

    public void addWin(long win) {
        if (isActive()) {
            // feature win (may be 0)
            this.lastRoundWin = win;
            this.featureWin += win;
        } else {
            // game win (includes win before feature)
            this.gameWin += win;
        }
    }

    public int getSpinsLeft() {
        return spinsLeft;
    }

    public void setSpinsLeft(int spinsLeft) {
        this.spinsLeft = spinsLeft;
    }

    public List<Integer> getTriggerReels() {
        return triggerReels;
    }

    public void setTriggerReels(List<Integer> triggerReels) {
        this.triggerReels = triggerReels;
    }

    @Override
    public boolean isComplete() {
        // Uses <= 0 so a counter decremented past zero still counts as complete.
        return spinsLeft <= 0;
    }

    @Override
    public void update() {
        spinsLeft--;
    }

    @Override
    public void cancel() {
        super.cancel();
        // Zeroing the counter makes isComplete true after a cancel.
        setSpinsLeft(0);
    }
}
