package com.bralevo.casino.common.types.game.requests;

import java.util.List;

/**
 * Request with client debug messages
 *
 */
public interface IClientDebugRequest extends IGameRequest {

	/**
	 * A list, so one request can carry several debug messages.
	 */
	List<String> getClientDebugMessages();
}
