package com.bralevo.casino.common.types.game.poker.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a poker double select request (the client reads no field of it).
 */
public class PokerDoubleSelectInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public PokerDoubleSelectInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "PokerDoubleSelectInfo [" + super.toString() + "]";
    }
}
