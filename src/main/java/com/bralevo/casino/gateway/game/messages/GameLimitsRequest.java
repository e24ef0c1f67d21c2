/*
 * Request naming the game whose limits are wanted; it extends RequestMessage directly rather than
 * AbstractGameRequest, carries the CasinoGameLimitsRequest id and one field, gameShortName, which
 * is exposed through IGameLimitsRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGameLimitsRequest;
import com.bralevo.core.messages.api.RequestMessage;

public class GameLimitsRequest extends RequestMessage implements IGameLimitsRequest {
    
    public static final long serialVersionUID = -8651312058682736898L;
    
    public static final int ID  = MessagesEnumCasino.CasinoGameLimitsRequest.getId();
    
    /**
     * Public as well as behind the accessor pair, so it may be written directly; the constructor
     * leaves it null until it is set.
     */
    public String gameShortName;
    
    
    public GameLimitsRequest(){
        super(ID);
    }

    @Override
    public String getGameShortName() {
        return gameShortName;
    }

    public void setGameShortName(String gameShortName) {
        this.gameShortName = gameShortName;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GameLimitsRequest [gameShortName=");
        // A null name is appended as the text null, giving "GameLimitsRequest [gameShortName=null,
        // <parent text>]".
        builder.append(gameShortName);
        builder.append(", ");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }
        
}
