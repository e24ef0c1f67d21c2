/*
 * Sends a BalanceBreakdownInfo payload in a response message tagged with the
 * SystemGetAllBonusesResponses ID. The no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.BalanceBreakdownInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BalanceBreakdownResponse extends DataResponseMessage<BalanceBreakdownInfo> {

    public static final long serialVersionUID = 122727853689367389L;

    public static final int ID = MessagesEnumCasino.SystemGetAllBonusesResponses.getId();

    public BalanceBreakdownResponse() {
	super(ID, null);
    }
 
   

    /**
     * Hands the info object to the superclass as the payload.
     */
    public BalanceBreakdownResponse(BalanceBreakdownInfo info) {
	super(ID, info);
    }

}
