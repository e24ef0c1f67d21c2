/*
 * Wraps a DoubleCollectInfo payload in a data response tagged with the casino DoubleCollect
 * response ID.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.gamble.DoubleCollectInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DoubleCollectResponse extends DataResponseMessage<DoubleCollectInfo> {

	/**
	 * Java serialization compares this number only with data written for this same class.
	 */
	public static final long serialVersionUID = 3720296566657314287L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleCollectResponse.getId();

	public DoubleCollectResponse() {
		super(ID, null);
	}

	public DoubleCollectResponse(DoubleCollectInfo data) {
		super(ID, data);
	}

}
