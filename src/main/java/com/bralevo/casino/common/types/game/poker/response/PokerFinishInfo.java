package com.bralevo.casino.common.types.game.poker.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a poker finish request (the client reads no field of it).
 */
public class PokerFinishInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public PokerFinishInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "PokerFinishInfo [" + super.toString() + "]";
    }
}
