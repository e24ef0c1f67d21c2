/*
 * Info wrapper that holds one game-limits data object in its limits field and implements IInfo.
 * The field is public and may be null. toString prints it through MathlessGetGameLimitsData's own
 * toString.
 */
package com.bralevo.casino.common.types.game.common.mathless.response.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.common.mathless.response.common.data.MathlessGetGameLimitsData;
import com.bralevo.core.common.types.api.IInfo;

public class MathlessGetGameLimitsInfo implements IInfo {

    public MathlessGetGameLimitsData limits;

    public MathlessGetGameLimitsData getLimits() {
        return limits;
    }

    public void setLimits(MathlessGetGameLimitsData limits) {
        this.limits = limits;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "MathlessGetGameLimitsInfo{limits=" + this.limits + "}";
    }

}
