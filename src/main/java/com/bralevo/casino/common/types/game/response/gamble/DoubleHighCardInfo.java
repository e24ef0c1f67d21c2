package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a gamble double high card request (the client reads no field of it).
 */
public class DoubleHighCardInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public DoubleHighCardInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "DoubleHighCardInfo [" + super.toString() + "]";
    }
}
