/*
 * Config request that asks by game title only. It extends RequestMessage directly rather than the
 * game-request base, so it holds no game ID, and it exposes the title through IGtsConfigRequest.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.IGtsConfigRequest;
import com.bralevo.core.messages.api.RequestMessage;

public class CommonConfigRequest extends RequestMessage implements IGtsConfigRequest {

	public static final long	serialVersionUID	= -7847251128201678467L;

	public static final int ID = MessagesEnumCasino.CasinoGtsCommonConfigRequest.getId();

	public String gameTitle;

	public CommonConfigRequest() {
		super(ID);
	}

	@Override
	public String getGameTitle() {
		return gameTitle;
	}

	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Prints the title, then the parent's toString inside the same brackets.
		return "ConfigRequest [gameTitle=" + gameTitle + ", " + super.toString() + "]";
	}
}
