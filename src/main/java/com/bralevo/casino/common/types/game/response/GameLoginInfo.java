package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to a game login (the client reads no field of it).
 */
public class GameLoginInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public GameLoginInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "GameLoginInfo [" + super.toString() + "]";
    }
}
