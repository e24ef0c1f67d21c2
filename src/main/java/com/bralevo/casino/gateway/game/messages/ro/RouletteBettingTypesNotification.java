/*
 * Notification that delivers a RouletteBettingTypesInfo payload. It is a DataResponseMessage like
 * the replies and differs only in its ID, which comes from the betting-types notification entry.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteBettingTypesInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Notification carrying the types of betting.
 */
public class RouletteBettingTypesNotification extends DataResponseMessage<RouletteBettingTypesInfo> {
    public static final long serialVersionUID = 1249812283745405533L;
    public static final int ID = MessagesEnumCasino.CasinoRouletteBettingTypesNotification.getId();

    public RouletteBettingTypesNotification() {
        // Creates the notification with a null payload and the same fixed ID.
        super(ID, null);
    }

    public RouletteBettingTypesNotification(RouletteBettingTypesInfo payload) {
        super(ID, payload);
    }
}
