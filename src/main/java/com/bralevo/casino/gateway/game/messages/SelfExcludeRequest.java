/*
 * Game request carrying one Integer, exclusionDuration, exposed through ISelfExcludeRequest, under
 * the self-exclude request ID from MessagesEnumCasino.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ISelfExcludeRequest;

public class SelfExcludeRequest extends AbstractGameRequest implements ISelfExcludeRequest {

    public static final long serialVersionUID = -3579989103384381945L;
    public static final int ID = MessagesEnumCasino.CasinoSelfExcludeRequest.getId();

    /**
     * Boxed, so null means unset; the unit is not defined in this class and any value is stored as
     * given.
     */
    public Integer exclusionDuration;




    public SelfExcludeRequest() {
        super(ID);
    }

    @Override
    public Integer getExclusionDuration() {
        return exclusionDuration;
    }

    public void setExclusionDuration(Integer exclusionDuration) {
        this.exclusionDuration = exclusionDuration;
    }

    @Override
    @GwtIncompatible
    public String toString() {
    	// Prints only the duration; the base description is not included.
    	return "SelfExcludeRequest [exclusionDuration=" + exclusionDuration + "]";
    }

}
