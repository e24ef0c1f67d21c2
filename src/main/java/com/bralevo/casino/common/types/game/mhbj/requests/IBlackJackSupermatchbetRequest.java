package com.bralevo.casino.common.types.game.mhbj.requests;

import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;

/** The super match side bet: its coin and the golden chips put on it. */
public interface IBlackJackSupermatchbetRequest {

	long getCoin();

	GoldenChipsRequestData getGoldenChipsData();
}
