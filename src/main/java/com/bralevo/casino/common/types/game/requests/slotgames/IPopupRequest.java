package com.bralevo.casino.common.types.game.requests.slotgames;

import java.util.List;

/**
 * A GTS game request. Implemented by: PopupRequest.
 */
public interface IPopupRequest {

    List<String> getParams();
}
