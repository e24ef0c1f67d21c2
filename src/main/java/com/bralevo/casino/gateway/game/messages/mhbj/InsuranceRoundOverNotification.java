/*
 * Notification message carrying an InsuranceRoundOverInfo payload with the id from
 * CasinoInsuranceRoundOverNotification, passed to DataResponseMessage along with the data.
 */
package com.bralevo.casino.gateway.game.messages.mhbj;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.mhbj.response.InsuranceRoundOverInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class InsuranceRoundOverNotification extends DataResponseMessage<InsuranceRoundOverInfo>{
	public static final long serialVersionUID = 3338689730018621905L;
	
	public static final int ID = MessagesEnumCasino.CasinoInsuranceRoundOverNotification.getId();

	/**
	 * Creates the notification with its id and a null payload.
	 */
	public InsuranceRoundOverNotification() {
		super(ID, null);
	}

	public InsuranceRoundOverNotification(InsuranceRoundOverInfo data) {
		super(ID, data);
	}
}
