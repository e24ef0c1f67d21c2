package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.response.ConvertedServerTimeInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * The server time, formatted as a ConvertedServerTimeRequest asked, with the server's time zone offset.
 */
public class ConvertedServerTimeResponse extends DataResponseMessage<ConvertedServerTimeInfo> {

	public static final long serialVersionUID = 1L;

	public static final int ID = MessagesEnumCasino.CasinoConvertedServerTimeResponse.getId();

	public ConvertedServerTimeResponse() {
		super(ID, null);
	}

	public ConvertedServerTimeResponse(ConvertedServerTimeInfo data) {
		super(ID, data);
	}
}
