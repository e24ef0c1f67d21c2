/*
 * Notification carrying a RespGamingSessionTimerInfo payload under the
 * CasinoRespGamingSessionTimerNotification id from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.RespGamingSessionTimerInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class RespGamingSessionTimerNotification extends DataResponseMessage<RespGamingSessionTimerInfo> {

    /**
     * Same value as the other RespGaming messages here.
     */
    public static final long serialVersionUID = 20130221L;
    public final static int ID = MessagesEnumCasino.CasinoRespGamingSessionTimerNotification.getId();

    public RespGamingSessionTimerNotification(RespGamingSessionTimerInfo data) {
        super(ID, data);
    }
    /**
     * Payload left null; the other constructor attaches timer info.
     */
    public RespGamingSessionTimerNotification() {
        super(ID, null);
    }
}
