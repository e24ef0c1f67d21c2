package com.bralevo.ngm.games.common.slot.model.state;

import java.util.List;

/**
 * Re-spins won in a round: the reels in triggerReels hold while the others spin again.
 */
public class ReSpinMode extends CompletableFeatureMode {

    public ReSpinMode(int reSpins, List<Integer> triggerReels) {
        super(reSpins, triggerReels);
    }
}
