package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to a pick bonus request (the client reads no field of it).
 */
public class PickBonusInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public PickBonusInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "PickBonusInfo [" + super.toString() + "]";
    }
}
