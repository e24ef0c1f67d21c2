/*
 * Notification carrying NotifyClientConfigurationInfo under the client configuration notification
 * id from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.NotifyClientConfigurationInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class NotifyClientConfigurationNotification extends DataResponseMessage<NotifyClientConfigurationInfo> {

    public static final long serialVersionUID = -1362156026980854832L;
    /**
     * Boxed Integer, unlike the int IDs in most sibling classes; set once at class initialization
     * and handed to each constructor's super call.
     */
    public final static Integer ID = MessagesEnumCasino.CasinoNotifyClientConfigurationNotification.getId();

    public NotifyClientConfigurationNotification(NotifyClientConfigurationInfo data) {
        super(ID, data);
    }

    public NotifyClientConfigurationNotification() {
        super(ID, null);
    }

}
