/*
 * Base for win calculators that keeps a fixed priority, 0 unless the constructor is given one, and
 * returns it from getPriority.
 */
package com.bralevo.ngm.games.common.slot.model.engine.math;

public abstract class AbstractWinCalculator implements IWinCalculator {

	protected float priority;

	public AbstractWinCalculator() {
		this(0f);
	}

	public AbstractWinCalculator(float priority) {
		this.priority = priority;
	}

	@Override
	public float getPriority() {
		return priority;
	}

}
