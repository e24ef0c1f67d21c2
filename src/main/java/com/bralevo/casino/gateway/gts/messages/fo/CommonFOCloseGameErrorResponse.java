/*
 * Carries a close-game error as the payload of a response message with the ID from the casino
 * enum. The empty constructor sets a null payload, and the other sets the given error.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.fo.CommonFOCloseGameError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOCloseGameErrorResponse extends DataResponseMessage<CommonFOCloseGameError> {

	public static final long serialVersionUID = 3186781720766067543L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCloseGameCommonFOErrorResponse.getId();
	
	public CommonFOCloseGameErrorResponse() {
		super(ID, null);
	}
	
	public CommonFOCloseGameErrorResponse(CommonFOCloseGameError error) {
		super(ID, error);
	}
}
