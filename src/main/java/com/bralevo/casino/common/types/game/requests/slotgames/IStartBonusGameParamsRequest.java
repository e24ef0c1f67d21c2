package com.bralevo.casino.common.types.game.requests.slotgames;

import java.util.List;

/**
 * A GTS game request. Implemented by: StartBonusGameParamsRequest.
 */
public interface IStartBonusGameParamsRequest {

    List<String> getParameters();
}
