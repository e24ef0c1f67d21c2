/*
 * A response message with no payload; its constructor only passes the self-exclude response ID
 * from MessagesEnumCasino to ResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.ResponseMessage;

public class SelfExcludeResponse extends ResponseMessage {
    public static final long serialVersionUID = -1720249912880796833L;
    public static final int ID = MessagesEnumCasino.CasinoSelfExcludeResponse.getId();

    public SelfExcludeResponse() {
        super(ID);
    }
}
