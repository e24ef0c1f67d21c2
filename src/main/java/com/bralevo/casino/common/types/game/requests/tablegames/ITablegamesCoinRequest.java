package com.bralevo.casino.common.types.game.requests.tablegames;

import com.bralevo.casino.common.types.game.requests.IGameRequest;

/**
 * A table game request that puts a coin (and golden chips) on one bet position.
 */
public interface ITablegamesCoinRequest extends IGameRequest {

    long getCoin();

    GoldenChipsRequestData getGoldenChipsData();

    long getPosition();
}
