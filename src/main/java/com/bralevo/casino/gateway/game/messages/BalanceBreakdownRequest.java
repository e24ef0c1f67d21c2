/*
 * Asks for a balance breakdown using only the inherited window ID, and is tagged with the ID of
 * the SystemGetAllBonusesRequest entry.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IBalanceBreakdownRequest;

public class BalanceBreakdownRequest extends AbstractGameRequest implements IBalanceBreakdownRequest {

    public static final long serialVersionUID = -8187734159095559183L;

    public static final int ID = MessagesEnumCasino.SystemGetAllBonusesRequest.getId();
      
   
    public BalanceBreakdownRequest ()
    {
        super(ID);
    }
        
 
    @GwtIncompatible
    @Override
    public String toString() {
        // Prints a fixed label followed by the parent text, since the class has no fields of its
        // own.
        return "BalanceDreakdownRequest [" + super.toString() + "]";
    }
   
}
