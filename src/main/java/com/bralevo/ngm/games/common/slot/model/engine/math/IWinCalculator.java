/*
 * Contract for turning a slot display into a list of round wins, with each calculator reporting a
 * float priority.
 */
package com.bralevo.ngm.games.common.slot.model.engine.math;

import com.bralevo.ngm.games.common.slot.model.IDisplay;
import com.bralevo.ngm.games.common.slot.model.common.RoundWin;

import java.util.List;

public interface IWinCalculator {

	List<RoundWin> calculate(IDisplay display);

	float getPriority();
}
