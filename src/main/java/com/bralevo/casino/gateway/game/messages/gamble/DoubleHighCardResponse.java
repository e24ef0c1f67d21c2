/*
 * Wraps a DoubleHighCardInfo payload in a data response tagged with the casino DoubleHighCard
 * response ID.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.gamble.DoubleHighCardInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DoubleHighCardResponse extends DataResponseMessage<DoubleHighCardInfo> {

	/**
	 * DoubleHighCardPickResponse uses the same number; the check is per class, so no clash arises.
	 */
	public static final long serialVersionUID = -5658021992005151463L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleHighCardResponse.getId();

	public DoubleHighCardResponse() {
		super(ID, null);
	}

	public DoubleHighCardResponse(DoubleHighCardInfo data) {
		super(ID, data);
	}

}
