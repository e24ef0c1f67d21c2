/*
 * Notification carrying a RespGamingLimitInfo payload under the CasinoRespGamingLimitNotification
 * id, with constructors for a given payload or a null one.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.RespGamingLimitInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class RespGamingLimitNotification extends DataResponseMessage<RespGamingLimitInfo> {

    /**
     * Same value as the other RespGaming messages in this package.
     */
    public static final long serialVersionUID = 20130221L;
    public final static int ID = MessagesEnumCasino.CasinoRespGamingLimitNotification.getId();

    public RespGamingLimitNotification(RespGamingLimitInfo data) {
        super(ID, data);
    }
    public RespGamingLimitNotification() {
        super(ID, null);
    }
}
