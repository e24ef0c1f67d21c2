package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to a game specific bonus request (the client reads no field of it).
 */
public class GSBBonusInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public GSBBonusInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "GSBBonusInfo [" + super.toString() + "]";
    }
}
