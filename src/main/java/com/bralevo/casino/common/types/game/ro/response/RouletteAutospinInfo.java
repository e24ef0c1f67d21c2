package com.bralevo.casino.common.types.game.ro.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a roulette autospin request (the client reads no field of it).
 */
public class RouletteAutospinInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public RouletteAutospinInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "RouletteAutospinInfo [" + super.toString() + "]";
    }
}
