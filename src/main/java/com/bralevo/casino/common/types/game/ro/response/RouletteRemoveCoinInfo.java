package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a roulette remove coin request (the client reads no field of it).
 */
public class RouletteRemoveCoinInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public RouletteRemoveCoinInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "RouletteRemoveCoinInfo [" + super.toString() + "]";
    }
}
