package com.bralevo.casino.common.types.game.mhbj.requests;

import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;

/** A player's decision on the current hand (hit, stand, double, split, insurance...). */
public interface IBlackJackInputRequest {

	int getAction();

	boolean getGcUsed();

	GoldenChipsRequestData getGoldenChips();
}
