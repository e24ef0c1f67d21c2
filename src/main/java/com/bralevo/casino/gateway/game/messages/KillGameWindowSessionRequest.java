/*
 * Game request naming one game window session to end; it carries the window id and game type as
 * public fields, read through the IKillGameWindowSession getters, and builds on
 * AbstractGameRequest with the kill-window-session request id.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IKillGameWindowSession;

public class KillGameWindowSessionRequest extends AbstractGameRequest implements IKillGameWindowSession {
    public static final long serialVersionUID = 7869273499201211091L;
    public static final int ID = MessagesEnumCasino.CasinoKillWindowSessionRequest.getId();

    /**
     * Public and mutable, so it can be set directly or via setGameWindowId; null until assigned.
     */
    public String gameWindowId;
    public String gameType;

    public KillGameWindowSessionRequest() {
        super(ID);
    }

    @Override
    public String getGameType() {
        return gameType;
    }

    @Override
    public String getGameWindowId() {
        return gameWindowId;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setGameWindowId(String gameWindowId) {
        this.gameWindowId = gameWindowId;
    }
    
    @Override
    @GwtIncompatible
    public String toString() {
    	// Prints game type, then window id, then the base request's description.
    	return "KillGameWindowSessionRequest [gamType=" + gameType + ", gameWindowId=" + gameWindowId + ", " + super.toString() + "]";
    }

}
