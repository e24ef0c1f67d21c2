/*
 * Abstract base for game requests that holds a game title and a game ID with Lombok accessors. It
 * forwards the message ID given by each subclass to the request message.
 */
package com.bralevo.casino.gateway.gts.messages.fo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.messages.api.RequestMessage;

import lombok.Getter;
import lombok.Setter;

public abstract class CommonFOGtsGameRequest extends RequestMessage {

	public static final long serialVersionUID = 7638257406017674482L;

	@Getter
	@Setter
	public String gameTitle;

	@Getter
	@Setter
	public Long gameId;

	public CommonFOGtsGameRequest(Integer id) {
		super(id);
	}

	@Override
	@GwtIncompatible
	public String toString() {
		return "gameTitle=" + gameTitle + ", gameId=" + gameId + ", " + super.toString();
	}

}
