/*
 * Carries a load-odds error as a response payload under the ID from the casino enum. The empty
 * constructor sets a null payload, and the other sets the given error.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.fo.CommonFOLoadOddsError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonFOLoadOddsErrorResponse extends DataResponseMessage<CommonFOLoadOddsError> {

	public static final long serialVersionUID = 3015666497008175323L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsLoadOddsCommonFOErrorResponse.getId();
	
	public CommonFOLoadOddsErrorResponse() {
		super(ID, null);
	}
	
	public CommonFOLoadOddsErrorResponse(CommonFOLoadOddsError error) {
		super(ID, error);
	}
}
