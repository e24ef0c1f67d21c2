/*
 * Notification carrying a RespGamingShowPanicButtonInfo payload under the
 * CasinoRespGamingShowPanicButtonNotification id; both constructors set that ID, one with a
 * payload and one leaving it null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.RespGamingShowPanicButtonInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class RespGamingShowPanicButtonNotification extends DataResponseMessage<RespGamingShowPanicButtonInfo> {

    /**
     * Shared with the other RespGaming messages in this package.
     */
    public static final long serialVersionUID = 20130221L;
    public final static int ID = MessagesEnumCasino.CasinoRespGamingShowPanicButtonNotification.getId();

    public RespGamingShowPanicButtonNotification(RespGamingShowPanicButtonInfo data) {
        super(ID, data);
    }
    public RespGamingShowPanicButtonNotification() {
        super(ID, null);
    }
}
