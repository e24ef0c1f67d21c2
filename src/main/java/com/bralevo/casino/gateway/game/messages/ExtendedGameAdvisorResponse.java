/*
 * Wraps an ExtendedGameAdvisorInfo payload in a response message tagged with the casino extended
 * game advisor response id; the no-argument constructor builds it with a null payload, the other
 * with the given data.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.ExtendedGameAdvisorInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ExtendedGameAdvisorResponse extends DataResponseMessage<ExtendedGameAdvisorInfo> {

    public static final long serialVersionUID = -5036238729566970687L;

    static final public int ID = MessagesEnumCasino.CasinoExtendedGameAdvisorResponse.getId();

    public ExtendedGameAdvisorResponse() {
        super(ID, null);
    }

    public ExtendedGameAdvisorResponse(ExtendedGameAdvisorInfo data) {
        super(ID, data);
    }

}
