/*
 * Sends a CasinoAlertInfo payload as a notification tagged with the CasinoAlertNotification ID.
 * The no-argument constructor sends a null payload.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.CasinoAlertInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class CasinoAlertNotification extends DataResponseMessage<CasinoAlertInfo> {

    public static final long serialVersionUID = -8389953866665649976L;

    public static final int ID = MessagesEnumCasino.CasinoAlertNotification.getId();

    /**
     * The data object goes to the superclass unchanged as the payload.
     */
    public CasinoAlertNotification(CasinoAlertInfo data) {
        super(ID, data);
    }

    public CasinoAlertNotification() {
        super(ID,null);
    }

}
