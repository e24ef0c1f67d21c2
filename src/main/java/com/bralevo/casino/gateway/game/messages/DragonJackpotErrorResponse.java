/*
 * Wraps a DragonJackpotError payload in a response message tagged with the casino dragon jackpot
 * error id; the no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.DragonJackpotError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class DragonJackpotErrorResponse extends DataResponseMessage<DragonJackpotError> {

    public static final long serialVersionUID = -8564970510729954844L;

    static final public int ID = MessagesEnumCasino.CasinoDragonJackpotError.getId();

    public DragonJackpotErrorResponse() {
        super(ID, null);
    }

    public DragonJackpotErrorResponse(DragonJackpotError data) {
        super(ID, data);
    }
}
