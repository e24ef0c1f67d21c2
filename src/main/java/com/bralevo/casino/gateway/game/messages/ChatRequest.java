/*
 * Sends one chat message as a game request, carrying the text and the inherited window ID under
 * the CasinoChatRequest ID.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IChatRequest;

public class ChatRequest extends AbstractGameRequest implements IChatRequest {

    public static final long serialVersionUID = -418546283163963985L;
    
    public static final int ID = MessagesEnumCasino.CasinoChatRequest.getId();

    /**
     * Null until set; nothing here checks its length or content.
     */
    public String chatMessage;
    
    public ChatRequest() {
        super(ID);
    }
    
    @Override
    public String getChatMessage() {
        return chatMessage;
    }

    
    public void setChatMessage(String chatMessage) {
        this.chatMessage = chatMessage;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Prints the message text as given, then nests the AbstractGameRequest text.
        return "ChatRequest [chatMessage=" + chatMessage + ", " + super.toString() + "]";
    }
}
