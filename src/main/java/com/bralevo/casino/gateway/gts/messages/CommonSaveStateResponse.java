/*
 * Success response to a save-state request, wrapping a CommonEEGSaveStateResponse. Both
 * constructors use the CasinoGtsCommonSaveStateResponse id.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.pojo.response.CommonEEGSaveStateResponse;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * EEG response to CommonSaveStateRequest.
 */
public class CommonSaveStateResponse extends DataResponseMessage<CommonEEGSaveStateResponse>{
    
	public static final long serialVersionUID = -5343504036621820248L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCommonSaveStateResponse.getId();
	
	/**
	 * Builds the response with a null payload.
	 */
	public CommonSaveStateResponse() {
		super(ID, null);
	}
	
	public CommonSaveStateResponse(CommonEEGSaveStateResponse data) {
		super(ID, data);
	}
}
