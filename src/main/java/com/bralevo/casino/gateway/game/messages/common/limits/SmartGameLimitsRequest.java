/*
 * Request for game limits that names a game by short name and lists the coin values last used. It
 * extends RequestMessage directly rather than the game request base used by the sibling requests.
 * Its fields are public and also exposed through accessors, and toString joins both fields with
 * the superclass text.
 */
package com.bralevo.casino.gateway.game.messages.common.limits;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.RequestMessage;

import java.util.List;

public class SmartGameLimitsRequest extends RequestMessage {

	public static final int ID = MessagesEnumCasino.CasinoSmartGameLimitsRequest.getId();
	
	public String gameShortName;
	/**
	 * Kept by reference: the setter stores the caller's list as is, so later changes to that list
	 * show through this request.
	 */
	public List<Long> lastUsedCoins;

	/**
	 * Only the identifier is set here; both fields start null until their setters run.
	 */
	public SmartGameLimitsRequest(){
		super(ID);
	}

	public String getGameShortName() {
		return gameShortName;
	}

	public List<Long> getLastUsedCoins() {
		return lastUsedCoins;
	}

	public void setGameShortName(String gameShortName) {
		this.gameShortName = gameShortName;
	}

	public void setLastUsedCoins(List<Long> lastUsedCoins) {
		this.lastUsedCoins = lastUsedCoins;
	}
	
	@Override
	@GwtIncompatible
	public String toString() {
		return "SmartGameLimitsRequest [gameShortName=" + gameShortName
				+ ", lastUsedCoins=" + lastUsedCoins
				+ super.toString() + "]";
	}
	
}
