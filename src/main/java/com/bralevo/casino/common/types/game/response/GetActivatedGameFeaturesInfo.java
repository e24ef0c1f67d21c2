package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to a get activated game features request (the client reads no field of it).
 */
public class GetActivatedGameFeaturesInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public GetActivatedGameFeaturesInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "GetActivatedGameFeaturesInfo [" + super.toString() + "]";
    }
}
