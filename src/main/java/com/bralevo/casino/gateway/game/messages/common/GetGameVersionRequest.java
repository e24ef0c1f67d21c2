/*
 * Game request that names, through a gameCode string, the game whose version is wanted, sent under
 * the CasinoGetGameVersionRequest id.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class GetGameVersionRequest extends AbstractGameRequest {	    
    public static final int ID = MessagesEnumCasino.CasinoGetGameVersionRequest.getId();
    
    public String gameCode;
    
    public GetGameVersionRequest() {
        super(ID);
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Also prints the static message ID after the quoted gameCode, so every instance of this
        // class shows the same number in that position.
        return "GetGameVersionRequest{" +
                "gameCode='" + gameCode + '\'' +
                ", ID=" + ID +
                '}';
    }
}
