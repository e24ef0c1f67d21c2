package com.bralevo.casino.common.types.game.common.mathless.response.pojo;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

/**
 * One win of a mathless spin (the client reads no field of it; the total is in the won
 * component).
 */
public class MathlessWinItem implements IData {

    private static final long serialVersionUID = 1L;

    public MathlessWinItem() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "MathlessWinItem []";
    }
}
