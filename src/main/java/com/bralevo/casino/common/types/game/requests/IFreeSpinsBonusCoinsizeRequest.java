package com.bralevo.casino.common.types.game.requests;

/**
 * Free Spins bonus request related to the coinsize
 */
public interface IFreeSpinsBonusCoinsizeRequest extends IGameRequest {

}
