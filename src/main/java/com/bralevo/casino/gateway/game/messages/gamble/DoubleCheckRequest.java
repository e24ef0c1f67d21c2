/*
 * Marks a game request with the casino DoubleCheck request ID and the IDoubleCheckRequest type; it
 * adds no fields of its own.
 */
package com.bralevo.casino.gateway.game.messages.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.gamble.IDoubleCheckRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class DoubleCheckRequest extends AbstractGameRequest implements IDoubleCheckRequest {

	public static final long serialVersionUID = 3937731590038173404L;

	public static final int ID = MessagesEnumCasino.CasinoDoubleCheckRequest.getId();

	public DoubleCheckRequest() {
		super(ID);
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Fixed text that leaves out the parent's toString, so inherited request state never
		// appears in this string.
		return "DoubleCheckRequest []";
	}

}
