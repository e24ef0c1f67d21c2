/*
 * Error response to an open-game request, carrying a CommonOpenGameError. Both constructors use
 * the CasinoGtsCommonOpenGameErrorResponse id.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CommonOpenGameError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonOpenGameErrorResponse extends DataResponseMessage<CommonOpenGameError> {

	public static final long serialVersionUID = -9022040701248213401L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCommonOpenGameErrorResponse.getId();
	
	/**
	 * Leaves the error payload null.
	 */
	public CommonOpenGameErrorResponse() {
		super(ID, null);
	}

	public CommonOpenGameErrorResponse(CommonOpenGameError errorResponse) {
		super(ID, errorResponse);
	}

}
