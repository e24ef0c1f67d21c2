/*
 * Carries a boxed Long command id and a string parameter list beside the window id.
 */
package com.bralevo.casino.common.types.game.requests;

import java.util.List;

public interface ICommonRequest extends IGameRequest {
	Long getCommandId();

	List<String> getParams();
}
