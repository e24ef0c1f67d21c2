/*
 * Error response that pairs a BaccSqueezeBetCommandError payload with the
 * CasinoBaccSqueezeBetCommandErrorResponse id and forwards both to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.BaccSqueezeBetCommandError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BaccSqueezeBetCommandErrorResponse extends DataResponseMessage<BaccSqueezeBetCommandError> {
	public static final long serialVersionUID = 2326551327319466270L;

	public static final int ID = MessagesEnumCasino.CasinoBaccSqueezeBetCommandErrorResponse.getId();
	
	/**
	 * Leaves the payload null; use the one-argument constructor to carry an actual error.
	 */
	public BaccSqueezeBetCommandErrorResponse() {
		super(ID, null);
	}
	
	public BaccSqueezeBetCommandErrorResponse(BaccSqueezeBetCommandError response) {
		super(ID, response);
	}
}
