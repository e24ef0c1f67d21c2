/*
 * Base for GTS game requests that name a game by title and numeric ID. Subclasses pass their own
 * message ID up and build their toString around the fragment this class returns.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.messages.api.RequestMessage;

public abstract class CommonAbstractGtsGameRequest extends RequestMessage {

	public static final long	serialVersionUID	= 6388275589738415772L;
	public String gameTitle;
	/**
	 * Boxed Long, so a request with no game ID set keeps null here.
	 */
	public Long gameId;

	public CommonAbstractGtsGameRequest(Integer messageId) {
		super(messageId);
	}

	public Long getGameId() {
		return gameId;
	}

	public String getGameTitle() {
		return gameTitle;
	}

	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}

	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Returns a fragment with no class name or brackets, so each subclass wraps it in its own.
		return "gameTitle=" + gameTitle + ", gameId=" + gameId + ", " + super.toString();
	}
}
