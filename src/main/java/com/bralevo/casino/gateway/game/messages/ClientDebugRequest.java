/*
 * Carries a list of client debug message strings as a game request, tagged with the casino client
 * debug request id taken from the message enum. The list sits in a public field that callers can
 * reach directly or through the getter and setter, and toString renders it.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IClientDebugRequest;

import java.util.List;

public class ClientDebugRequest extends AbstractGameRequest implements IClientDebugRequest {

    public static final long serialVersionUID = 8626860609810327645L;
    public static final int ID = MessagesEnumCasino.CasinoClientDebugRequest.getId();
    /**
     * Public and mutable, and null until set; the getter hands back this same list reference
     * rather than a copy.
     */
    public List<String> clientDebugMessages;

    public ClientDebugRequest() {
        super(ID);
    }

    @Override
    public List<String> getClientDebugMessages() {
        return clientDebugMessages;
    }

    public void setClientDebugMessages(List<String> clientDebugMessages) {
        this.clientDebugMessages = clientDebugMessages;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "ClientDebugRequest [clientDebugMessages=" + clientDebugMessages + "]";
    }
}
