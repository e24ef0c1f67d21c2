/*
 * Error response to a save-state request, carrying a CommonSaveStateError. Every instance uses the
 * CasinoGtsCommonSaveStateErrorResponse id.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.response.CommonSaveStateError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonSaveStateErrorResponse extends DataResponseMessage<CommonSaveStateError> {


	public static final long serialVersionUID = 3177531111165070839L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonSaveStateErrorResponse.getId();
	
	/**
	 * Leaves the error payload null.
	 */
	public CommonSaveStateErrorResponse() {
		super(ID, null);
	}
	
	public CommonSaveStateErrorResponse(CommonSaveStateError data) {
		super(ID, data);
	}
}
