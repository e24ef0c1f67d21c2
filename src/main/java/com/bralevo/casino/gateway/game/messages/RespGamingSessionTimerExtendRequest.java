/*
 * Game request carrying one Integer, extendForMinutes, exposed through
 * IRespGamingSessionTimerExtend, under a fixed MessagesEnumCasino ID passed to AbstractGameRequest
 * by its only constructor.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IRespGamingSessionTimerExtend;

public class RespGamingSessionTimerExtendRequest extends AbstractGameRequest implements IRespGamingSessionTimerExtend {

    public static final long serialVersionUID = 20130221L;
    public static final int ID = MessagesEnumCasino.CasinoRespGamingSessionTimerExtendRequest.getId();

    /**
     * Boxed, so null means unset; any value, including zero or negative, is stored as given.
     */
    public Integer extendForMinutes;




    public RespGamingSessionTimerExtendRequest() {
        super(ID);
    }

    @Override
    public Integer getExtendForMinutes() {
        return extendForMinutes;
    }

    public void setExtendForMinutes(Integer extendForMinutes) {
        this.extendForMinutes = extendForMinutes;
    }

    @Override
    @GwtIncompatible
    public String toString() {
    	// Prints the class ID constant instead of the base description.
    	return "RespGamingSessionTimerExtendRequest [extendForMinutes=" + extendForMinutes + ", ID=" + ID + "]";
    }

}
