package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to the close game window notification (the client reads no field of it).
 */
public class CloseGameWindowInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public CloseGameWindowInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "CloseGameWindowInfo [" + super.toString() + "]";
    }
}
