/*
 * Deprecated error response wrapping a MarvelOtherWinError payload under the Marvel other-win
 * error id; it keeps the same two-constructor shape as the other data responses here.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.MarvelOtherWinError;
import com.bralevo.core.messages.api.DataResponseMessage;

@Deprecated
public class MarvelOtherWinErrorResponse extends DataResponseMessage<MarvelOtherWinError> {

    public static final long serialVersionUID = -6546592633536996583L;
    public final static int ID = MessagesEnumCasino.CasinoMarvelOtherWinError.getId();

    public MarvelOtherWinErrorResponse(MarvelOtherWinError data) {
        super(ID, data);
    }

    /**
     * Error payload left null.
     */
    public MarvelOtherWinErrorResponse() {
        super(ID, null);
    }
}
