/*
 * Error response that wraps a MarvelJackpotError payload under the Marvel jackpot error id from
 * MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.MarvelJackpotError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class MarvelJackpotErrorResponse extends DataResponseMessage<MarvelJackpotError> {

    public static final long serialVersionUID = 5976364227008788454L;
    public final static int ID = MessagesEnumCasino.CasinoMarvelJackpotError.getId();

    public MarvelJackpotErrorResponse(MarvelJackpotError data) {
        super(ID, data);
    }

    /**
     * Leaves the error payload null while keeping the error ID.
     */
    public MarvelJackpotErrorResponse() {
        super(ID, null);
    }
}
