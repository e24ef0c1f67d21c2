package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a roulette result (spin) request (the client reads no field of it).
 */
public class RouletteResultInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public RouletteResultInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "RouletteResultInfo [" + super.toString() + "]";
    }
}
