/*
 * Notification built as a DataResponseMessage with a WaitClientStateInfo payload; its ID comes
 * from the matching MessagesEnumCasino constant, and the no-argument constructor leaves the
 * payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.WaitClientStateInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class WaitClientStateNotification extends DataResponseMessage<WaitClientStateInfo> {
    public static final long serialVersionUID = 2992018489793257091L;
    public static final int ID = MessagesEnumCasino.CasinoWaitClientStateNotification.getId();

    public WaitClientStateNotification() {
        super(ID, null);
    }

    public WaitClientStateNotification(WaitClientStateInfo data) {
        super(ID, data);
    }
}
