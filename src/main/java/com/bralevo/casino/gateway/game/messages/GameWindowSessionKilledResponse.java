/*
 * Message carrying GameWindowSessionKilledInfo from the notification types package under the
 * CasinoGameWindowSessionKilledResponse id; it adds no fields, only two constructors that pass the
 * id and either the info or null to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.GameWindowSessionKilledInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GameWindowSessionKilledResponse extends DataResponseMessage<GameWindowSessionKilledInfo> {
    
    public static final long serialVersionUID = 1647715768647701282L;

    /**
     * Read from the enum at class initialization and shared by every instance.
     */
    public static final int ID = MessagesEnumCasino.CasinoGameWindowSessionKilledResponse.getId(); 
    
    public GameWindowSessionKilledResponse() {
        super(ID, null);
    }
    
    public GameWindowSessionKilledResponse(GameWindowSessionKilledInfo dataObject) {
        super(ID, dataObject);
    }
    
}
