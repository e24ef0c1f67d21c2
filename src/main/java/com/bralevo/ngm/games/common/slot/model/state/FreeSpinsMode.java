/*
 * Free spins feature that adds a multiplier, a scatter count and retriggered spins to the feature
 * mode, and is cancelable from construction. A retrigger is recorded and added to the remaining
 * spins at once, and the recorded amount is cleared on the next update.
 */
package com.bralevo.ngm.games.common.slot.model.state;

import java.util.List;

public class FreeSpinsMode extends CompletableFeatureMode {

	protected int moreFreeSpins;

	protected int multiplier;

	protected int scatterCount;

	public FreeSpinsMode(int freeSpins, int multiplier, int scatterCount, List<Integer> triggerReels) {
		super(freeSpins, triggerReels);
		setCancelable(true);
		this.multiplier = multiplier;
		this.scatterCount = scatterCount;
	}

	@Deprecated
	public int getFreeSpinsLeft() {
		return getSpinsLeft();
	}

	public int getMultiplier() {
		return multiplier;
	}

	public void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
	}

	public int getScatterCount() {
		return scatterCount;
	}

	public int getMoreFreeSpins() {
		return moreFreeSpins;
	}

	public void setMoreFreeSpins(int moreFreeSpins) {
		this.moreFreeSpins = moreFreeSpins;
		// Each call adds to the counter, so with 3 spins left setMoreFreeSpins(5) leaves 8, and a
		// second call with 5 would leave 13.
		this.spinsLeft += moreFreeSpins;
	}

	@Override
	public List<Integer> getTriggerReels() {
		return triggerReels;
	}

	@Override
	public void update() {
		super.update();
		// Clearing the retrigger after the spin ends the nonzero moreFreeSpins state that
		// GameState reads as "before more free spins".
		moreFreeSpins = 0;
	}
}
