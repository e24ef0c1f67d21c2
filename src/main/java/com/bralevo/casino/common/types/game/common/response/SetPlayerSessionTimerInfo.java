package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a set player session timer request (the client reads no field of it).
 */
public class SetPlayerSessionTimerInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public SetPlayerSessionTimerInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "SetPlayerSessionTimerInfo [" + super.toString() + "]";
    }
}
