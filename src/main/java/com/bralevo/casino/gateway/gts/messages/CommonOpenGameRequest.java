/*
 * Request to open a game by title, in either real or another mode. It extends RequestMessage
 * directly, so the title and mode are held in its own fields and not in
 * CommonAbstractGtsGameRequest.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.gts.requests.IOpenGameRequest;
import com.bralevo.core.messages.api.RequestMessage;

public class CommonOpenGameRequest extends RequestMessage implements IOpenGameRequest {

	public static final long serialVersionUID = 5251951494379751760L;
	
	public static final int ID = MessagesEnumCasino.CasinoGtsCommonOpenGameRequest.getId();
	
	/**
	 * Null until it is set.
	 */
	public String gameTitle;
	
	/**
	 * Primitive int, so a request whose mode is never set reports 0 rather than null.
	 */
	public int realMode;

	@Override
	public String getGameTitle() {
		return gameTitle;
	}
	
    @Override
    public int getRealMode() {
        return realMode;
    }

    public void setRealMode(int realMode) {
        this.realMode = realMode;
    }

	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	public CommonOpenGameRequest() {
		super(ID);
	}
	
	@GwtIncompatible
	@Override
	public String toString() {
		// Lists the title and mode first, then appends RequestMessage's own text.
		return "OpenGameRequest [gameTitle=" + gameTitle + ", realMode=" + realMode + ", "
				+ super.toString() + "]";
	}
}
