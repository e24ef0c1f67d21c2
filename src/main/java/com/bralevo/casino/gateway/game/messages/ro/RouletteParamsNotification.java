/*
 * Notification that sends roulette parameters to the client as a RouletteParamsInfo payload under
 * the params notification ID.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.ro.response.RouletteParamsInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

/*
 * Provides the roulette params to the client.
 */
public class RouletteParamsNotification extends DataResponseMessage<RouletteParamsInfo> {
    /**
     * Stream version for Java serialization. Instances serialized under another value cannot be
     * read back.
     */
    public static final long serialVersionUID = 2274871382588621716L;
    public static final int ID = MessagesEnumCasino.CasinoRouletteParamsNotification.getId();

    public RouletteParamsNotification() {
        super(ID, null);
    }

    public RouletteParamsNotification(RouletteParamsInfo payload) {
        super(ID, payload);
    }
}
