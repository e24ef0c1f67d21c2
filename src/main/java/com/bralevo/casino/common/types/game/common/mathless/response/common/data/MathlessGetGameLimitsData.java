/*
 * Data payload that pairs a game code with a list of MathlessGameLimits; MathlessGetGameLimitsInfo
 * wraps it in its limits field. The fields are public and unchecked, and the list is stored and
 * returned without copying, so changes through either reference are shared.
 */
package com.bralevo.casino.common.types.game.common.mathless.response.common.data;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;

public class MathlessGetGameLimitsData implements IData {

    public String gameCode;
    public List<MathlessGameLimits> gameLimits;

    public String getGameCode() {
        return gameCode;
    }

    public List<MathlessGameLimits> getGameLimits() {
        return gameLimits;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameLimits(List<MathlessGameLimits> gameLimits) {
        this.gameLimits = gameLimits;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Each nested limits entry prints through its own toString.
        return "MathlessGetGameLimitsData{gameCode=" + gameCode + ", gameLimits=" + gameLimits + '}';
    }

}
