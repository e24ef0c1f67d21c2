package com.bralevo.casino.common.types.game.requests.slotgames;

/**
 * A GTS game request. Implemented by: SlotGameLoginRequest.
 */
public interface ISlotGameLoginRequest {

    long getCoinAge();

    String getVersion();
}
