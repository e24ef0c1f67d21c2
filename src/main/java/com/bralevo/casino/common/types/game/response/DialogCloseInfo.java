package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to a dialog close request (the client reads no field of it).
 */
public class DialogCloseInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public DialogCloseInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "DialogCloseInfo [" + super.toString() + "]";
    }
}
