/*
 * Carries a login error as a response payload under the ID read from the casino message enum. The
 * empty constructor supplies null, and the other supplies the given error.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.GtsLoginError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GtsLoginErrorResponse extends DataResponseMessage<GtsLoginError> {

	public static final long serialVersionUID = -3643543222533452834L;

	public static final int ID = MessagesEnumCasino.CasinoGtsLoginErrorResponse.getId();
	
	public GtsLoginErrorResponse() {
		super(ID, null);
	}
	
	public GtsLoginErrorResponse(GtsLoginError error) {
		super(ID, error);
	}
}
