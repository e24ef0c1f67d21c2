/*
 * Carries a config error in a response message whose ID is read from the casino enum. Callers pass
 * the error at construction, or use the empty constructor for a null payload.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.fo.CommonFOConfigError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOConfigErrorResponse extends DataResponseMessage<CommonFOConfigError> {

	public static final long serialVersionUID = 1599923014745722883L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsConfigCommonFOErrorResponse.getId();
	
	public CommonFOConfigErrorResponse() {
		super(ID, null);
	}
	
	public CommonFOConfigErrorResponse(CommonFOConfigError error) {
		super(ID, error);
	}
}
