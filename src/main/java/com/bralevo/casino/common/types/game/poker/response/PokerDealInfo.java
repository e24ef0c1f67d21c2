package com.bralevo.casino.common.types.game.poker.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a poker deal request (the client reads no field of it).
 */
public class PokerDealInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public PokerDealInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "PokerDealInfo [" + super.toString() + "]";
    }
}
