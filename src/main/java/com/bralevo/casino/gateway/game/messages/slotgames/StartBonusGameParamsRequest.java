/*
 * Slot-game request carrying the string parameters for starting a bonus game, read through the
 * start-bonus interface getter; the constructor passes the message ID from the casino enum to the
 * parent, and the setter assigns the list reference directly.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.slotgames.IStartBonusGameParamsRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

import java.util.List;

public class StartBonusGameParamsRequest extends AbstractGameRequest implements IStartBonusGameParamsRequest {
	
	public static final long serialVersionUID = -6110533064568792275L;

	/** Message ID */
	public static final int ID = MessagesEnumCasino.CasinoStartBonusGameParamsRequest.getId();

	/**
	 * May be null or empty; nothing here checks it before use.
	 */
	public List<String> parameters;

	public StartBonusGameParamsRequest() {
		super(ID);
	}

	@Override
    public List<String> getParameters() {
		return parameters;
	}

	public void setParameters(final List<String> parameters) {
		this.parameters = parameters;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// The list prints through its own toString, and a null list shows as "null".
		return "StartBonusGameParamsRequest [parameters=" + parameters + "]";
	}

}
