/*
 * Game request whose only field is a list of message type names, exposed through a getter marked
 * @Override and a setter. The setter keeps the list reference it is given, and toString prints the
 * list, or null, followed by the base request text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGetWaitingMessagesRequest;

import java.util.List;

public class WaitingMessagesRequest extends AbstractGameRequest implements IGetWaitingMessagesRequest {
    public static final long serialVersionUID = -1100111926727127697L;
    public static final int ID = MessagesEnumCasino.CasinoWaitingMessagesRequest.getId();
    
    public List<String> messageTypes;

    public WaitingMessagesRequest() {
        super(ID);
    }

    @Override
    public List<String> getMessageTypes() {
        return messageTypes;
    }

    public void setMessageTypes(List<String> messageTypes) {
        this.messageTypes = messageTypes;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "WaitingMessagesRequest[messageTypes=" + messageTypes + ", " + super.toString() + ']';
    }
}
