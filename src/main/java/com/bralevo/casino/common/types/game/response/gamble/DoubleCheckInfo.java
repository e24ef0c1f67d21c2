package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a gamble double check request (the client reads no field of it).
 */
public class DoubleCheckInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public DoubleCheckInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "DoubleCheckInfo [" + super.toString() + "]";
    }
}
