package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to a game specific bonus breakdown request (the client reads no field of it).
 */
public class GSBBreakdownInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public GSBBreakdownInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "GSBBreakdownInfo [" + super.toString() + "]";
    }
}
