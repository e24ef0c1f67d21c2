/*
 * Response bean holding one message string, notifyMessage, alongside the fields of
 * AbstractCasinoGameInfo.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class CloseGameWindowResponseInfo extends AbstractCasinoGameInfo {

    public String notifyMessage;

    public CloseGameWindowResponseInfo() {
        // An explicit call to the superclass no-argument constructor, which behaves the same as
        // the implicit call would.
        super();
    }

    public String getNotifyMessage() {
        return notifyMessage;
    }

    public void setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // A null message prints as notifyMessage='null', quoted like a real value.
        return "CloseGameWindowResponseInfo{" +
                "notifyMessage='" + notifyMessage + '\'' +
                ", " + super.toString() +
                '}';
    }
}
