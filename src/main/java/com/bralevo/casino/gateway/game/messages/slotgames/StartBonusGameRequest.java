/*
 * Request to start a bonus game that adds no fields of its own; the message ID alone marks its
 * kind. It is exposed only as a plain IGameRequest, so consumers see just the inherited request
 * data.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGameRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;
import com.bralevo.core.common.types.api.TypesUtils;

public class StartBonusGameRequest extends AbstractGameRequest implements IGameRequest {

	public static final long serialVersionUID = 4406367609515299105L;

	public final static int ID = MessagesEnumCasino.CasinoStartBonusGameRequest.getId();

	public StartBonusGameRequest() {
		super(ID);
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Uses the runtime class through getClass, so a subclass prints its own name via
		// TypesUtils, followed by the parent's text in brackets.
		return TypesUtils.getClassName(getClass()) + "[" + super.toString() + "]";
	}

}
