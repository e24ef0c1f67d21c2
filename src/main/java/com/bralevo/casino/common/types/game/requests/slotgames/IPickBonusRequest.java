package com.bralevo.casino.common.types.game.requests.slotgames;

import java.util.List;

/**
 * A GTS game request. Implemented by: PickBonusRequest.
 */
public interface IPickBonusRequest {

    List<String> getPicks();
}
