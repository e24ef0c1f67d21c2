/*
 * Carries a GameDynamicBalanceChangeInfo as the data of a response message, and every instance
 * takes its id from the CasinoGameDynamicBalanceChangeNotification entry of MessagesEnum.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.system.common.types.api.security.authentication.GameDynamicBalanceChangeInfo;
import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * A change of the player's balance told by a game server.
 */
public class GameDynamicBalanceChangeNotification extends DataResponseMessage<GameDynamicBalanceChangeInfo> {

    private static final long serialVersionUID = 1L;

    public static final Integer ID = MessagesEnum.CasinoGameDynamicBalanceChangeNotification.getId();

    /**
     * Passes null as the data, so an instance built this way has no payload.
     */
    public GameDynamicBalanceChangeNotification() {
        super(ID, null);
    }

    public GameDynamicBalanceChangeNotification(GameDynamicBalanceChangeInfo data) {
        super(ID, data);
    }
}
