/*
 * Auto play counter that is active from construction and counts spins down by one per update. A
 * negative count marks "until feature" play, which is never decremented and so never completes.
 */
package com.bralevo.ngm.games.common.slot.model.state;

public class AutoPlayMode extends CompletableMode {

    private int spinsLeft;

    private boolean untilFeature;

    public AutoPlayMode(int autoSpins) {
        super();
        setActive(true);
        spinsLeft = autoSpins;
        untilFeature = autoSpins < 0;
    }

    public int getSpinsLeft() {
        return spinsLeft;
    }

    public void setSpinsLeft(int spinsLeft) {
        this.spinsLeft = spinsLeft;
    }

    public boolean isUntilFeature() {
        return untilFeature;
    }

    @Override
    public boolean isComplete() {
        // Only exactly zero counts as complete, so a negative "until feature" count stays
        // incomplete unless it is set to zero.
        return spinsLeft == 0;
    }

    @Override
    public void update() {
        if (!untilFeature) {
            spinsLeft--;
        }
    }

}
