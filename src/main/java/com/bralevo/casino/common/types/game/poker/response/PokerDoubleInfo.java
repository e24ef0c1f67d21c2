package com.bralevo.casino.common.types.game.poker.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a poker double request (the client reads no field of it).
 */
public class PokerDoubleInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public PokerDoubleInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "PokerDoubleInfo [" + super.toString() + "]";
    }
}
