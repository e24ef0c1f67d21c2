/*
 * Wraps a DoubleCheckInfo payload in a data response tagged with the casino DoubleCheck response
 * ID.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.gamble.DoubleCheckInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DoubleCheckResponse extends DataResponseMessage<DoubleCheckInfo> {

	public static final long serialVersionUID = -2491085622932312090L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleCheckResponse.getId();

	/**
	 * Starts with a null payload; the other constructor supplies the DoubleCheckInfo at creation.
	 */
	public DoubleCheckResponse() {
		super(ID, null);
	}

	public DoubleCheckResponse(DoubleCheckInfo data) {
		super(ID, data);
	}

}
