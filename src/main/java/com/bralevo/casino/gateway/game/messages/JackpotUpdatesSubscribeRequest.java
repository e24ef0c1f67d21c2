/*
 * Request with no fields of its own; only its MessagesEnumCasino message ID marks it as a jackpot
 * updates subscription.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.core.messages.api.RequestMessage;

public class JackpotUpdatesSubscribeRequest extends RequestMessage {

    public static final long serialVersionUID = -8577098145860574648L;
    public static final int ID = MessagesEnumCasino.CasinoJackpotUpdatesSubscribeRequest.getId();

    public JackpotUpdatesSubscribeRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Wraps the base description in the class name; no local fields exist to add.
        return "JackpotUpdatesSubscribeRequest [" + super.toString() + "]";
    }
}
