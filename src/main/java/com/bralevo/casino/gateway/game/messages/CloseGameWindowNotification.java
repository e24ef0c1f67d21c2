/*
 * Wraps a CloseGameWindowInfo payload in a response message tagged with the casino close game
 * window notification id; the no-argument constructor builds it with a null payload, the other
 * with the given data.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.CloseGameWindowInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CloseGameWindowNotification extends DataResponseMessage<CloseGameWindowInfo> {

    public static final long serialVersionUID = 9196853803242718599L;

    static final public int ID = MessagesEnumCasino.CasinoCloseGameWindowNotification.getId();

    public CloseGameWindowNotification() {
        super(ID, null);
    }

    public CloseGameWindowNotification(CloseGameWindowInfo data) {
        super(ID, data);
    }

}
