package com.bralevo.casino.common.types.game.mhbj.requests;

import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;

import java.util.List;

/** A blackjack bet: the stake of each hand and the golden chips put on it. */
public interface IBlackJackBetRequest {

	List<Long> getBets();

	List<GoldenChipsRequestData> getGoldenChipsDatas();

	void setBets(List<Long> bets);

	void setGoldenChipsDatas(List<GoldenChipsRequestData> goldenChipsDatas);
}
