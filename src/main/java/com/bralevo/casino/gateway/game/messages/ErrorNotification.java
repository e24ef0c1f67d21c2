/*
 * Wraps an ErrorNotificationInfo payload in a response message tagged with the casino error
 * notification id; the no-argument constructor leaves the payload null.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class ErrorNotification extends DataResponseMessage<ErrorNotificationInfo> {

    public static final long serialVersionUID = 20130221L;

    public final static int ID = MessagesEnumCasino.CasinoErrorNotification.getId();

    public ErrorNotification(ErrorNotificationInfo info) {
        super(ID, info);
    }

    public ErrorNotification() {
        super(ID, null);
    }

}
