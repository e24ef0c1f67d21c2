/*
 * Wraps a GSBBonusError payload in a response message tagged with the casino GSB bonus error
 * response id; the no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GSBBonusError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class GSBBonusErrorResponse extends DataResponseMessage<GSBBonusError> {

    public static final long serialVersionUID = -724207494463674008L;

    static final public int ID = MessagesEnumCasino.CasinoGSBBonusErrorResponse.getId();

    public GSBBonusErrorResponse() {
        super(ID, null);
    }

    public GSBBonusErrorResponse(GSBBonusError data) {
        super(ID, data);
    }
}
