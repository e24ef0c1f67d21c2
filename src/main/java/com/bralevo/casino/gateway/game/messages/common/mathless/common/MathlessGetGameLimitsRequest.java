/*
 * Asks for game limits by game code through an AbstractCommonMathlessRequest, sent under the
 * get-limits message ID and the _type string. The code is a public field with a getter and setter,
 * and it stays null until set.
 */
package com.bralevo.casino.gateway.game.messages.common.mathless.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.mathless.requests.AbstractCommonMathlessRequest;

public class MathlessGetGameLimitsRequest extends AbstractCommonMathlessRequest {
    public static final String _type = "com.pt.casino.platform.limits.GetGameLimitsRequest";
    public static final int ID = MessagesEnumCasino.CasinoMathlessGetGameLimitsRequest.getId();

    public String gameCode;

    public MathlessGetGameLimitsRequest() {
        // This is the one request in the package that passes false as the third argument. The
        // cheat, init-engine, open-window and set-limits requests all pass true.
        super(ID, _type, false);
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Joins the game code to the superclass string, printing null when the code is unset.
        return "MathlessGetGameLimitsRequest [gameCode=" + gameCode + "], "
                + super.toString();
    }
}
