/*
 * Error response wrapping a WaitingMessagesError payload under the waiting-messages error ID from
 * MessagesEnumCasino; one constructor stores the given error, and the other stores null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.WaitingMessagesError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class WaitingMessagesErrorResponse extends DataResponseMessage<WaitingMessagesError> {
    public static final long serialVersionUID = -2827862575702807299L;
    public static final int ID = MessagesEnumCasino.CasinoWaitingMessagesError.getId();

    public WaitingMessagesErrorResponse() {
        // No payload is attached when the message is built this way.
        super(ID, null);
    }

    public WaitingMessagesErrorResponse(WaitingMessagesError data) {
        super(ID, data);
    }
}
