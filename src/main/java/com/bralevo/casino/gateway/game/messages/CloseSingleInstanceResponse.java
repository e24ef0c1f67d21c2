/*
 * Wraps a CloseSingleInstanceInfo payload in a response message tagged with the casino
 * single-instance duplicate response id; the no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.CloseSingleInstanceInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CloseSingleInstanceResponse extends DataResponseMessage<CloseSingleInstanceInfo> {

    public static final long serialVersionUID = 8173742057605025811L;

    /**
     * Read from the enum once, when the class is initialized, so every instance shares this id.
     */
    static final public int ID = MessagesEnumCasino.CasinoCloseSingleInstanceGameDuplicateResponse.getId();

    public CloseSingleInstanceResponse() {
        super(ID, null);
    }

    public CloseSingleInstanceResponse(CloseSingleInstanceInfo data) {
        super(ID, data);
    }

}
