/*
 * Selects a game limits entry by its limitsId through an AbstractCommonMathlessRequest, sent under
 * the set-limits message ID, the _type string and the flag true. The id is a public String with a
 * getter and setter, and it is null until set.
 */
package com.bralevo.casino.gateway.game.messages.common.mathless.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.mathless.requests.AbstractCommonMathlessRequest;

public class MathlessSetGameLimitsRequest extends AbstractCommonMathlessRequest {
    public static final String _type = "com.pt.casino.platform.limits.SetGameLimitsRequest";
    public static final int ID = MessagesEnumCasino.CasinoMathlessSetGameLimitsRequest.getId();

    public String limitsId;

    public MathlessSetGameLimitsRequest() {
        super(ID, _type, true);
    }

    public String getLimitsId() {
        return limitsId;
    }

    public void setLimitsId(String limitsId) {
        this.limitsId = limitsId;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Prints limitsId, or null when it is unset, ahead of the superclass string. GWT leaves
        // this method out of the client build.
        return "MathlessSetGameLimitsRequest [limitsId=" + limitsId + "], "
                + super.toString();
    }
}
