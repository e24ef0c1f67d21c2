package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to the login of a jackpot game (the client reads no field of it).
 */
public class GameJackpotLoginInfo extends GameLoginInfo {

    private static final long serialVersionUID = 1L;

    public GameJackpotLoginInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "GameJackpotLoginInfo [" + super.toString() + "]";
    }
}
