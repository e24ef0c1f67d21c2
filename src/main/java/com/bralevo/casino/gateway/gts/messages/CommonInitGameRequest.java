/*
 * Init-game request that holds a game title and a realMode int, tagged with the GTS init-game ID
 * and read through IOpenGameRequest. It extends RequestMessage directly, so it carries no game ID.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.IOpenGameRequest;
import com.bralevo.core.messages.api.RequestMessage;

public class CommonInitGameRequest extends RequestMessage implements IOpenGameRequest {

	public static final long	serialVersionUID	= -4435057201931037883L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonInitGameRequest.getId();

	public String gameTitle;
	/**
	 * Primitive int, so it defaults to 0 when never set.
	 */
	public int realMode;

	public CommonInitGameRequest() {
		super(ID);
	}

	@Override
	public String getGameTitle() {
		return gameTitle;
	}

	@Override
	public int getRealMode() {
		return realMode;
	}

	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	public void setRealMode(int realMode) {
		this.realMode = realMode;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Prints only realMode and gameTitle, without the parent's toString.
		return "CommonInitGameRequest [realMode=" + realMode + ", gameTitle=" + gameTitle + "]";
	}
}
