package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to a free spins bonus request (the client reads no field of it).
 */
public class FreeSpinsBonusInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public FreeSpinsBonusInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "FreeSpinsBonusInfo [" + super.toString() + "]";
    }
}
