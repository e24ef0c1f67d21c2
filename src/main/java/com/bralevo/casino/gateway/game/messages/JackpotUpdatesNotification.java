/*
 * Notification that carries a JackpotUpdateInfo payload under the jackpot updates notification id;
 * both constructors pass the same ID to DataResponseMessage.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.JackpotUpdateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class JackpotUpdatesNotification extends DataResponseMessage<JackpotUpdateInfo> {
    public static final long serialVersionUID = 7175298909496307329L;
    public static final int ID = MessagesEnumCasino.CasinoJackpotUpdatesNotification.getId();

    public JackpotUpdatesNotification(JackpotUpdateInfo data) {
        super(ID, data);
    }

    /**
     * No-argument form: same ID, payload left null.
     */
    public JackpotUpdatesNotification() {
        super(ID, null);
    }
}
