/*
 * A response message with no payload; its constructor only passes the set-session-limits response
 * ID from MessagesEnumCasino to ResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.ResponseMessage;

public class SetSessionLimitsResponse extends ResponseMessage {
    public static final long serialVersionUID = -8264151067397737785L;
    public static final int ID = MessagesEnumCasino.CasinoSetSessionLimitsResponse.getId();

    public SetSessionLimitsResponse() {
        super(ID);
    }
}
