/*
 * Response that pairs a PickBonusConfirmationInfo payload with the
 * CasinoPickBonusConfirmationResponse id and forwards both to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.PickBonusConfirmationInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class PickBonusConfirmationResponse extends DataResponseMessage<PickBonusConfirmationInfo> {
	public static final long serialVersionUID = -1778772395103485479L;

	public static final int ID = MessagesEnumCasino.CasinoPickBonusConfirmationResponse.getId();
	
	/**
	 * Creates the response with a null payload; the constructor below carries the confirmation
	 * info.
	 */
	public PickBonusConfirmationResponse() {
		super(ID, null);
	}
	
	public PickBonusConfirmationResponse(PickBonusConfirmationInfo response) {
		super(ID, response);
	}
}
