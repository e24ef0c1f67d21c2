/*
 * Asks for the list of broken games. It adds no fields and implements no request interface beyond
 * what AbstractGameRequest brings.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;

public class BrokenGamesListRequest extends AbstractGameRequest {

    public static final long serialVersionUID = -2568402828829186715L;
    
    public static final int ID = MessagesEnumCasino.CasinoBrokenGamesListRequest.getId();
    
    public BrokenGamesListRequest() {
        super(ID);
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        // Wraps the parent text under this class's label.
        return "BrokenGamesListRequest [" + super.toString() + "]";
    }

}
