/*
 * Wraps an ExtendedGameAdvisorError payload in a response message tagged with the casino extended
 * game advisor error response id; the no-argument constructor builds it with a null payload, the
 * other with the given error.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.ExtendedGameAdvisorError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ExtendedGameAdvisorErrorResponse extends DataResponseMessage<ExtendedGameAdvisorError> {

    public static final long serialVersionUID = -1899714133581128024L;

    static final public int ID = MessagesEnumCasino.CasinoExtendedGameAdvisorErrorResponse.getId();

    public ExtendedGameAdvisorErrorResponse() {
        super(ID, null);
    }

    public ExtendedGameAdvisorErrorResponse(ExtendedGameAdvisorError data) {
        super(ID, data);
    }

}
