/*
 * Notification carrying a JackpotUpdateRedesignInfo payload; its ID comes from a different
 * MessagesEnumCasino constant than the one JackpotUpdatesNotification uses.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.response.JackpotUpdateRedesignInfo;
import com.bralevo.core.messages.api.DataResponseMessage;

public class JackpotUpdatesRedesignNotification extends DataResponseMessage<JackpotUpdateRedesignInfo> {
    
	public static final long serialVersionUID = -2648548265866929363L;
	public static final int ID = MessagesEnumCasino.CasinoJackpotUpdatesRedesignNotification.getId();
    
	public JackpotUpdatesRedesignNotification(JackpotUpdateRedesignInfo data) {
        super(ID, data);
    }

    /**
     * Builds the message with ID set and the payload null.
     */
    public JackpotUpdatesRedesignNotification() {
        super(ID, null);
    }
}
