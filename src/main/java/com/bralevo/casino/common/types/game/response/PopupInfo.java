package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to a popup request (the client reads no field of it).
 */
public class PopupInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public PopupInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "PopupInfo [" + super.toString() + "]";
    }
}
