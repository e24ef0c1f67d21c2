package com.bralevo.casino.common.types.game.requests;

/**
 * Request for a self exclude action
 */
public interface ISelfExcludeRequest extends IGameRequest {

	/**
	 * Boxed Integer, so the exclusion duration may be null.
	 */
	Integer getExclusionDuration();

}
