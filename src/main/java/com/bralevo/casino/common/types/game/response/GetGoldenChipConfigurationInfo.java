package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to a get golden chip configuration request (the client reads no field of it).
 */
public class GetGoldenChipConfigurationInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public GetGoldenChipConfigurationInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "GetGoldenChipConfigurationInfo [" + super.toString() + "]";
    }
}
