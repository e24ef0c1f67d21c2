package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a roulette rebet request (the client reads no field of it).
 */
public class RouletteRebetInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public RouletteRebetInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "RouletteRebetInfo [" + super.toString() + "]";
    }
}
