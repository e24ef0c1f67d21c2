/*
 * Fallback variant that Regulations picks when the record's type matches none of its cases; it
 * keeps all base behaviour and reports no type.
 */
package com.bralevo.nativeclient.regulations;

import com.bralevo.casino.common.types.game.notification.ErrorNotificationInfo;
import com.bralevo.casino.gateway.game.messages.CasinoAlertNotification;
import com.bralevo.nativeclient.model.regulations.RegulationType;

public class MockRegulation extends AbstractRegulation {

    public RegulationType getType() {
        // Returns null, so callers must not switch on this type directly.
        return null;
    }

    public void sendAction(RegulationAction action, RegulationCallback callback) {
        // Do nothing for default class
    }

    @Override
    public boolean handleCasinoAlertNotification(CasinoAlertNotification response) {
        // Do Nothing.
        return false;
    }

    @Override
    public boolean handleErrorNotification(ErrorNotificationInfo errorNotificationInfo) {
        // Do Nothing.
        return false;
    }
}
