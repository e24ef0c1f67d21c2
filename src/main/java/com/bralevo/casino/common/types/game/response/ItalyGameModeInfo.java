package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to an Italy game mode request (the client reads no field of it).
 */
public class ItalyGameModeInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public ItalyGameModeInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "ItalyGameModeInfo [" + super.toString() + "]";
    }
}
