/*
 * Response that pairs a CloseGameWindowResponseInfo payload with the CasinoCloseGameWindowResponse
 * id and forwards both to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.CloseGameWindowResponseInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CloseGameWindowResponse extends DataResponseMessage<CloseGameWindowResponseInfo> {
	public static final long serialVersionUID = 6946870215195152021L;

	public static final int ID = MessagesEnumCasino.CasinoCloseGameWindowResponse.getId();
	
	/**
	 * Creates the message with a null payload; the one-argument form supplies the info object.
	 */
	public CloseGameWindowResponse() {
		super(ID, null);
	}
	
	public CloseGameWindowResponse(CloseGameWindowResponseInfo response) {
		super(ID, response);
	}
}
