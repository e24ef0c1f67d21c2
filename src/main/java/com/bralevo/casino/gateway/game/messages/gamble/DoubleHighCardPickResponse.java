/*
 * Wraps a DoubleHighCardPickInfo payload in a data response tagged with the casino
 * DoubleHighCardPick response ID.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.gamble.DoubleHighCardPickInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DoubleHighCardPickResponse extends DataResponseMessage<DoubleHighCardPickInfo> {

	/**
	 * DoubleHighCardResponse carries the same number; serialization compares it only within one
	 * class, so they do not clash.
	 */
	public static final long serialVersionUID = -5658021992005151463L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleHighCardPickResponse.getId();

	public DoubleHighCardPickResponse() {
		super(ID, null);
	}

	public DoubleHighCardPickResponse(DoubleHighCardPickInfo data) {
		super(ID, data);
	}

}
