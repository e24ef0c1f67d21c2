/*
 * Game request with no fields of its own asking for a balance refresh, so the identifier alone
 * tells the receiver what is wanted; toString shows that identifier with the superclass text.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class RefreshBalanceRequest extends AbstractGameRequest {

	/**
	 * Declared as a boxed Integer, while most sibling messages use a primitive int.
	 */
	public static final Integer ID = MessagesEnumCasino.CasinoRefreshBalanceRequest.getId();

	public RefreshBalanceRequest() {
		super(ID);
	}

	@Override
	@GwtIncompatible
	public String toString() {
		return "RefreshBalanceRequest [" +
				"ID=" + getID() + ", " +
				super.toString() + "]";
	}

}
