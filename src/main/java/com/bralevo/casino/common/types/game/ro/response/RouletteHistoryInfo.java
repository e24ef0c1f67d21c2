package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a roulette history request (the client reads no field of it).
 */
public class RouletteHistoryInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public RouletteHistoryInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "RouletteHistoryInfo [" + super.toString() + "]";
    }
}
