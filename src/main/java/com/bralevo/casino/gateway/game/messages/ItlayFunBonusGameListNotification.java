/*
 * Message carrying ItalyFunBonusGameListInfo with the CasinoItalyGameListInfoNotification id,
 * built on DataResponseMessage like the responses here; its constructors pass the id with the info
 * or null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.ItalyFunBonusGameListInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ItlayFunBonusGameListNotification extends DataResponseMessage<ItalyFunBonusGameListInfo>{
    
    public static final long serialVersionUID = -1614624558086264423L;
    
    /**
     * Read from the enum at class initialization and shared by every instance.
     */
    public static final int ID = MessagesEnumCasino.CasinoItalyGameListInfoNotification.getId(); 
    
    public ItlayFunBonusGameListNotification(ItalyFunBonusGameListInfo dataObject) {
        super(ID, dataObject);
    }
    
    public ItlayFunBonusGameListNotification(){
        super(ID, null);
    }
}
