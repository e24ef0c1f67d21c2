/*
 * Request that names a super user with a password, a target user and a foItems string. It is
 * tagged with the GTS cheat request ID, and callers read it through ICheatRequest while setters
 * fill the public fields.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.ICheatRequest;
import com.bralevo.core.messages.api.RequestMessage;

public class CheatRequest extends RequestMessage implements ICheatRequest {

	public static final long	serialVersionUID	= -2888126834081086617L;

	/**
	 * Resolved once at class initialization from the casino message enum, so every instance
	 * reports the same ID.
	 */
	public static final int ID = MessagesEnumCasino.CasinoGtsCheatRequest.getId();

	public String superUser;
	public String password;
	public String cheatedUser;
	/**
	 * Kept as one plain string; this class neither parses nor checks its contents.
	 */
	public String foItems;

	public CheatRequest() {
		super(ID);
	}

	@Override
	public String getCheatedUser() {
		return cheatedUser;
	}

	@Override
	public String getFoItems() {
		return foItems;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public String getSuperUser() {
		return superUser;
	}

	public void setCheatedUser(String cheatedUser) {
		this.cheatedUser = cheatedUser;
	}

	public void setFoItems(String foItems) {
		this.foItems = foItems;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setSuperUser(String superUser) {
		this.superUser = superUser;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// the password is masked so it never ends up in logs
		return "CheatRequest [superUser=" + superUser + ", password=" + (password != null ? "***" : null)
				+ ", cheatedUser=" + cheatedUser + ", foItems=" + foItems + ", " + super.toString() + "]";
	}
}
