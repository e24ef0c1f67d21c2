package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a roulette add coin request (the client reads no field of it).
 */
public class RouletteAddCoinInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public RouletteAddCoinInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "RouletteAddCoinInfo [" + super.toString() + "]";
    }
}
