/*
 * Asks for bet limits for games named by short name. It extends RequestMessage directly, not
 * AbstractGameRequest, so it has no window ID.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IBetLimitsAllRequest;
import com.bralevo.core.messages.api.RequestMessage;

import java.util.List;

public class BetLimitsAllRequest extends RequestMessage implements IBetLimitsAllRequest {

    public static final long serialVersionUID = 2036392145846299425L;
    
    public static final int ID = MessagesEnumCasino.CasinoBetLimitsAllRequest.getId();
    
    /**
     * Null until set. The class neither copies nor checks it, so the getter returns the same list
     * that was set.
     */
    public List<String> gameShortNames;

    public BetLimitsAllRequest() {
        super(ID);
    }
    
    @Override
    public List<String> getGameShortNames() {
        return gameShortNames;
    }
    
    public void setGameShortNames(List<String> gameShortNames) {
        this.gameShortNames = gameShortNames;
    }
    
    
    @GwtIncompatible
    @Override
    public String toString() {
        // Prints the list through the list's own toString, then appends the base message text.
        return "BetLimitsAllRequest [gameShortNames=" + gameShortNames + ", "+super.toString()+"]";
    }
}
