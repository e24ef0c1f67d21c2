package com.bralevo.casino.common.types.game.ro.requests;

/**
 * A GTS game request. Implemented by: RouletteRebetRequest.
 */
public interface IRouletteRebetRequest {
}
