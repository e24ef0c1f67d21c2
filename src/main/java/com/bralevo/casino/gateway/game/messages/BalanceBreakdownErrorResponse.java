/*
 * Sends a BalanceBreakdownError in a response message tagged with the
 * SystemBalanceBreakdownErrorResponse ID. The no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.BalanceBreakdownError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BalanceBreakdownErrorResponse extends DataResponseMessage<BalanceBreakdownError>{
    public static final long serialVersionUID = -6772009700303221879L;
    
    public static final int ID = MessagesEnumCasino.SystemBalanceBreakdownErrorResponse.getId();
    
    public BalanceBreakdownErrorResponse(){
        super(ID,null);
    }
    
    /**
     * The error object goes to the superclass unchanged as the payload.
     */
    public BalanceBreakdownErrorResponse(BalanceBreakdownError info){
        super(ID,info);
    }
}
