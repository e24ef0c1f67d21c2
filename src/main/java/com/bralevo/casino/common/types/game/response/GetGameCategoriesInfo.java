package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Answer to a get game categories request (the client reads no field of it).
 */
public class GetGameCategoriesInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public GetGameCategoriesInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "GetGameCategoriesInfo [" + super.toString() + "]";
    }
}
