/*
 * Error response that wraps a ConvertedServerTimeCommandError payload with the
 * CasinoConvertedServerTimeErrorResponse id, passing both to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.error.ConvertedServerTimeCommandError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ConvertedServerTimeErrorResponse extends DataResponseMessage<ConvertedServerTimeCommandError> {
	public static final long serialVersionUID = 2326541327319466270L;

	public static final int ID = MessagesEnumCasino.CasinoConvertedServerTimeErrorResponse.getId();
	
	/**
	 * Leaves the payload null; the error object is set only through the other constructor.
	 */
	public ConvertedServerTimeErrorResponse() {
		super(ID, null);
	}
	
	public ConvertedServerTimeErrorResponse(ConvertedServerTimeCommandError response) {
		super(ID, response);
	}
}
