/*
 * Response message wrapping GameLimitsInfo with the CasinoGameLimitsResponse id; one constructor
 * attaches the info and the other passes null as the payload.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GameLimitsResponse extends DataResponseMessage<GameLimitsInfo> {
    
    public static final long serialVersionUID = -5029866894050348428L;

    /**
     * Evaluated once from the enum when the class initializes.
     */
    public static final int ID = MessagesEnumCasino.CasinoGameLimitsResponse.getId(); 
    
    public GameLimitsResponse() {
        super(ID, null);
    }

    
    public GameLimitsResponse(GameLimitsInfo gameLimitsInfo) {
        super(ID, gameLimitsInfo);
    }
    
}
