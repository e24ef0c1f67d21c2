/*
 * Response message carrying GameLoginInfo with the CasinoGameLoginResponse id; the constructor
 * with an argument attaches that info and the no-argument one passes null as the payload.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GameLoginInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GameLoginResponse extends DataResponseMessage<GameLoginInfo> {
    
    public static final long serialVersionUID = 8002755065033376543L;

    public final static int ID  = MessagesEnumCasino.CasinoGameLoginResponse.getId();
    
    public GameLoginResponse() {
        super(ID, null);
    }
    
    public GameLoginResponse(GameLoginInfo loginInfo) {
        super(ID, loginInfo);
    }

}
