/*
 * Response message carrying GameJackpotLoginInfo, tagged with the jackpot login notification id
 * taken from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GameJackpotLoginInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class JackpotGameLoginResponse extends DataResponseMessage<GameJackpotLoginInfo> {

    public static final long serialVersionUID = -2087776354694977567L;
	/**
	 * Read once when the class loads; every instance shares it.
	 */
	public final static int ID = MessagesEnumCasino.CasinoGameJackpotLoginNotification.getId();

	public JackpotGameLoginResponse(GameJackpotLoginInfo data) {
		super(ID, data);
	}
	/**
	 * Leaves the payload null.
	 */
	public JackpotGameLoginResponse() {
		super(ID, null);
	}
}
