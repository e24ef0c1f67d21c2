package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to the notify client configuration notification (the client reads no field of it).
 */
public class NotifyClientConfigurationInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public NotifyClientConfigurationInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "NotifyClientConfigurationInfo [" + super.toString() + "]";
    }
}
