/*
 * Notification delivering roulette history as a RouletteHistoryInfo payload, built on
 * DataResponseMessage with the history notification ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteHistoryInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/**
 * Notification carrying the roulette history info.
 */
public class RouletteHistoryNotification extends DataResponseMessage<RouletteHistoryInfo> {
    public static final long serialVersionUID = -6627921595078873934L;
    /**
     * Both constructors pass this value to the base, so the ID does not depend on which
     * constructor is used.
     */
    public static final int ID = MessagesEnumCasino.CasinoRouletteHistoryNotification.getId();

    public RouletteHistoryNotification() {
        super(ID, null);
    }

    public RouletteHistoryNotification(RouletteHistoryInfo payload) {
        super(ID, payload);
    }
}
