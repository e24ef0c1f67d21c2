/*
 * Game request that carries a single string of failure details, named as JSON, under the
 * CasinoPlayerDialogSubmitFailureRequest id.
 */
package com.bralevo.casino.gateway.game.messages.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public class PlayerDialogSubmitFailureRequest extends AbstractGameRequest {	    
    public static final int ID = MessagesEnumCasino.CasinoPlayerDialogSubmitFailureRequest.getId();
    
    /**
     * Held as raw text: nothing here parses or checks that it is valid JSON, so malformed content
     * is sent exactly as given, and an unset field stays null.
     */
    public String submitFailureInfoJson;
    
    public PlayerDialogSubmitFailureRequest() {
        super(ID);
    }

    public String getSubmitFailureInfoJson() {
        return submitFailureInfoJson;
    }

    public void setSubmitFailureInfoJson(String submitFailureInfoJson) {
        this.submitFailureInfoJson = submitFailureInfoJson;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "PlayerDialogSubmitFailureRequest{" +
                "submitFailureInfoJson='" + submitFailureInfoJson + '\'' +
                '}';
    }
}
