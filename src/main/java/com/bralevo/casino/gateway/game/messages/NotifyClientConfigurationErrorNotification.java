/*
 * Notification carrying a NotifyClientConfigurationError payload under its MessagesEnumCasino id,
 * a different constant from the one NotifyClientConfigurationNotification uses.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.NotifyClientConfigurationError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class NotifyClientConfigurationErrorNotification extends DataResponseMessage<NotifyClientConfigurationError> {

    public static final long serialVersionUID = -849762990936069831L;
    public final static int ID = MessagesEnumCasino.CasinoNotifyClientConfigurationError.getId();

    public NotifyClientConfigurationErrorNotification(NotifyClientConfigurationError data) {
        super(ID, data);
    }

    /**
     * Keeps the ID but leaves the error payload null.
     */
    public NotifyClientConfigurationErrorNotification() {
        super(ID, null);
    }
}
