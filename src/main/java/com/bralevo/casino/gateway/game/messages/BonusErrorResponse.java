/*
 * Sends a BonusError payload in a response message tagged with the CasinoBonusError ID. The
 * no-argument constructor sends a null payload.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.BonusError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BonusErrorResponse extends DataResponseMessage<BonusError> {

    public static final long serialVersionUID = 5948225860354470206L;

    public static final int ID = MessagesEnumCasino.CasinoBonusError.getId();

    public BonusErrorResponse() {
        super(ID, null);
    }

    /**
     * The error goes to the superclass unchanged as the payload.
     */
    public BonusErrorResponse(BonusError bonusError) {
        super(ID, bonusError);
    }
}
