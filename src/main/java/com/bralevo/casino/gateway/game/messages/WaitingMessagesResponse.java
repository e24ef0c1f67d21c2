/*
 * Response message wrapping a WaitingMessagesInfo payload under the waiting-messages response ID
 * from MessagesEnumCasino; the no-argument constructor passes null, and the other passes the given
 * info.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.WaitingMessagesInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class WaitingMessagesResponse extends DataResponseMessage<WaitingMessagesInfo> {
    public static final long serialVersionUID = 8999393732466863783L;
    public static final int ID = MessagesEnumCasino.CasinoWaitingMessagesResponse.getId();

    public WaitingMessagesResponse() {
        super(ID, null);
    }

    public WaitingMessagesResponse(WaitingMessagesInfo data) {
        super(ID, data);
    }
}
