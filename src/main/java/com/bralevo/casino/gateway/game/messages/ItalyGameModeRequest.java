/*
 * Request message on AbstractGameRequest with the CasinoItalyFunBonusGameModeRequest id and one
 * boxed gameMode value, read through IItalyGameModeRequest; its toString puts the mode in front of
 * the parent's text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IItalyGameModeRequest;

public class ItalyGameModeRequest extends AbstractGameRequest implements IItalyGameModeRequest {

    public static final long serialVersionUID = -1533168133280571287L;
    
    public static final int ID = MessagesEnumCasino.CasinoItalyFunBonusGameModeRequest.getId(); 

    /**
     * A boxed Integer, so it is null when no mode was set, and unboxing that null to int would
     * throw NullPointerException.
     */
    public Integer gameMode;
    
    public ItalyGameModeRequest(){
        super(ID);
    }
    
    @Override
    public Integer getGameMode() {
        return gameMode;
    }
    
    public void setGameMode(Integer gameMode) {
        this.gameMode = gameMode;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ItalyGameModeRequest [ ");
        builder.append("gameMode: ");
        // Concatenation turns a null mode into the text null; mode 2 gives "ItalyGameModeRequest [
        // gameMode: 2 , <parent text>]".
        builder.append(gameMode  + " , ");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }
    
    
}
