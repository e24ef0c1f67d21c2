/*
 * Sends a BrokenGamesListInfo payload in a response message tagged with the
 * CasinoBrokenGamesListResponse ID. The no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.BrokenGamesListInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BrokenGamesListResponse extends DataResponseMessage<BrokenGamesListInfo> {

    public static final long serialVersionUID = -2921596124465425707L;

    /**
     * Read once when the class loads and shared by both constructors.
     */
    public static final int ID = MessagesEnumCasino.CasinoBrokenGamesListResponse.getId();
    
    public BrokenGamesListResponse(){
        super(ID, null);
    }
    
    public BrokenGamesListResponse(BrokenGamesListInfo info) {
        super(ID, info);
    }
}
