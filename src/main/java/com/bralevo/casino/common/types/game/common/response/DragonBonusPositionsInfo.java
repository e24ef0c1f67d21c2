package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a dragon bonus positions request (the client reads no field of it).
 */
public class DragonBonusPositionsInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public DragonBonusPositionsInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "DragonBonusPositionsInfo [" + super.toString() + "]";
    }
}
