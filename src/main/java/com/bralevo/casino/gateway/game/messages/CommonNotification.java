/*
 * Wraps a CommonNotificationInfo payload in a response message tagged with the casino common
 * notification id; it is built either empty with a null payload or around the given data.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.CommonNotificationInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CommonNotification extends DataResponseMessage<CommonNotificationInfo> {

    public static final long serialVersionUID = 8173742057605025811L;
    static final public int ID = MessagesEnumCasino.CasinoCommonNotification.getId();

    public CommonNotification() {
        super(ID, null);
    }

    public CommonNotification(CommonNotificationInfo data) {
        super(ID, data);
    }

}
