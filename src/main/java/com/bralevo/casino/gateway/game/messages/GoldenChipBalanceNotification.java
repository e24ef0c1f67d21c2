/*
 * Message that carries a GoldenChipsBalanceInfo payload with the
 * SystemGoldenChipBalanceNotification id; though named a notification, it is built on
 * DataResponseMessage like the responses here, and its constructors pass the id with the info or
 * null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.GoldenChipsBalanceInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Represents golden chips balance changing of user.
 */
public class GoldenChipBalanceNotification extends DataResponseMessage<GoldenChipsBalanceInfo> {

    public static final long serialVersionUID = -7859799059865237979L;

    /**
     * Read from the enum at class initialization, so every instance shares one id.
     */
    public static final int ID = MessagesEnumCasino.SystemGoldenChipBalanceNotification.getId();

    public GoldenChipBalanceNotification() {
        super(ID, null);
    }

    public GoldenChipBalanceNotification(GoldenChipsBalanceInfo goldenChipBalanceInfo) {
        super(ID, goldenChipBalanceInfo);
    }

}
