package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a dragon play jackpot request (the client reads no field of it).
 */
public class DragonPlayJackpotInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public DragonPlayJackpotInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "DragonPlayJackpotInfo [" + super.toString() + "]";
    }
}
