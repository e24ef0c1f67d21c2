package com.bralevo.ngm.games.common.slot.model.state;

/**
 * Free spins awarded by the platform (free-spins bonus): a number of rounds at a fixed bet, their
 * wins summed as the feature win.
 */
public class FSBonusMode extends CompletableFeatureMode {

    public FSBonusMode(int freeSpins) {
        super(freeSpins, null);
    }
}
