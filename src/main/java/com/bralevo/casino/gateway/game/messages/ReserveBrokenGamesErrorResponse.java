/*
 * Error response wrapping a ReserveBrokenGamesError payload under its own MessagesEnumCasino id, a
 * different constant from the one ReserveBrokenGamesResponse uses.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.ReserveBrokenGamesError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ReserveBrokenGamesErrorResponse extends DataResponseMessage<ReserveBrokenGamesError> {

    public static final long serialVersionUID = -8934720822707302020L;
    public final static int ID = MessagesEnumCasino.CasinoReserveBrokenGamesErrorResponse.getId();

    public ReserveBrokenGamesErrorResponse(ReserveBrokenGamesError data) {
        super(ID, data);
    }

    /**
     * Keeps the error ID, leaves the payload null.
     */
    public ReserveBrokenGamesErrorResponse() {
        super(ID, null);
    }
}
