/*
 * Carries an authentication error as the payload of a response message tagged with its casino enum
 * ID. Callers either pass the error at construction or get a null payload from the empty
 * constructor.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.GtsAuthenticateError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GtsAuthenticateErrorResponse extends DataResponseMessage<GtsAuthenticateError> {

	public static final long serialVersionUID = 5625685343178344131L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsAuthenticateErrorResponse.getId();
	
	public GtsAuthenticateErrorResponse() {
		super(ID, null);
	}
	
	public GtsAuthenticateErrorResponse(GtsAuthenticateError error) {
		super(ID, error);
	}
}
