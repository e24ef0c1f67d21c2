package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to an update jackpot request (the client reads no field of it).
 */
public class UpdateJackpotInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public UpdateJackpotInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "UpdateJackpotInfo [" + super.toString() + "]";
    }
}
