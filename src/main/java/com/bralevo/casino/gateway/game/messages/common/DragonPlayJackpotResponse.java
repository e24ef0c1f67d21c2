/*
 * Response that pairs a DragonPlayJackpotInfo payload with the CasinoDragonPlayJackpotResponse id
 * and forwards both to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.DragonPlayJackpotInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DragonPlayJackpotResponse extends DataResponseMessage<DragonPlayJackpotInfo> {
	public static final long serialVersionUID = -5005219295091881724L;

	public static final int ID = MessagesEnumCasino.CasinoDragonPlayJackpotResponse.getId();
	
	/**
	 * Creates the response with a null payload; the one-argument form attaches the jackpot info.
	 */
	public DragonPlayJackpotResponse() {
		super(ID, null);
	}
	
	public DragonPlayJackpotResponse(DragonPlayJackpotInfo response) {
		super(ID, response);
	}
}
