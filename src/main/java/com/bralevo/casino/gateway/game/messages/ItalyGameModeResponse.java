/*
 * Response message wrapping ItalyGameModeInfo under the CasinoItalyFunBonusGameModeResponse id;
 * one constructor attaches the info and the other passes null as the payload.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.ItalyGameModeInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ItalyGameModeResponse extends DataResponseMessage<ItalyGameModeInfo>{
    
    public static final long serialVersionUID = -1614624558086264423L;
    
    /**
     * Read from the enum when the class initializes, not fixed at compile time.
     */
    public static final int ID = MessagesEnumCasino.CasinoItalyFunBonusGameModeResponse.getId(); 
    
    public ItalyGameModeResponse(ItalyGameModeInfo dataObject) {
        super(ID, dataObject);
    }
    
    public ItalyGameModeResponse(){
        super(ID, null);
    }
}
