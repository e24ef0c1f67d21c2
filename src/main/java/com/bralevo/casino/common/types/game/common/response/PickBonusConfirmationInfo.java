package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * Answer to a pick bonus confirmation (the client reads no field of it).
 */
public class PickBonusConfirmationInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    public PickBonusConfirmationInfo() {
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "PickBonusConfirmationInfo [" + super.toString() + "]";
    }
}
