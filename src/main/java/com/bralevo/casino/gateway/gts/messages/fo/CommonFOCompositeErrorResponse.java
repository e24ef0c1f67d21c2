/*
 * Carries a composite error as the payload of a response message tagged with its casino enum ID.
 * The empty constructor leaves the payload null, and the other takes the given error.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.fo.CommonFOCompositeError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOCompositeErrorResponse extends DataResponseMessage<CommonFOCompositeError> {

	public static final long serialVersionUID = 3655433634132476462L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCompositeCommonFOErrorResponse.getId() ;
	
	public CommonFOCompositeErrorResponse() {
		super(ID, null);
	}
	
	public CommonFOCompositeErrorResponse(CommonFOCompositeError error) {
		super(ID, error);
	}
}
