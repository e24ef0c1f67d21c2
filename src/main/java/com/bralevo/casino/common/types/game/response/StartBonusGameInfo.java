package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to a start-bonus-game request (the client reads no field of it).
 */
public class StartBonusGameInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public StartBonusGameInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "StartBonusGameInfo [" + super.toString() + "]";
    }
}
