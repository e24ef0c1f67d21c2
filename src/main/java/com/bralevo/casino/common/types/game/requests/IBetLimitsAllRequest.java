/*
 * Stands apart from IGameRequest, so it carries no window id, only game short names.
 */
package com.bralevo.casino.common.types.game.requests;

import java.util.List;

public interface IBetLimitsAllRequest {

	List<String> getGameShortNames();
}
