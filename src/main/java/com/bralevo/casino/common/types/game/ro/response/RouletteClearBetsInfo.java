package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a roulette clear bets request (the client reads no field of it).
 */
public class RouletteClearBetsInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public RouletteClearBetsInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "RouletteClearBetsInfo [" + super.toString() + "]";
    }
}
