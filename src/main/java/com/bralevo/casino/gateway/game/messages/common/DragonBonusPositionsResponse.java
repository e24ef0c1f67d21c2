/*
 * Response that wraps a DragonBonusPositionsInfo payload with the
 * CasinoDragonBonusPositionsResponse id, passing both to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.DragonBonusPositionsInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DragonBonusPositionsResponse extends DataResponseMessage<DragonBonusPositionsInfo> {
	public static final long serialVersionUID = 6946870275795852020L;

	public static final int ID = MessagesEnumCasino.CasinoDragonBonusPositionsResponse.getId();
	
	/**
	 * Builds the response with a null payload; the constructor below supplies the positions info.
	 */
	public DragonBonusPositionsResponse() {
		super(ID, null);
	}
	
	public DragonBonusPositionsResponse(DragonBonusPositionsInfo response) {
		super(ID, response);
	}
}
