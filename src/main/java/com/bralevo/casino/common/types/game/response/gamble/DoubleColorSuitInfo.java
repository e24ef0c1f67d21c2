package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a gamble double colour/suit request (the client reads no field of it).
 */
public class DoubleColorSuitInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public DoubleColorSuitInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "DoubleColorSuitInfo [" + super.toString() + "]";
    }
}
