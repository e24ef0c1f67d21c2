package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;

/**
 * Payload of the GoldenChipBalanceNotification. The notification only tells the client that its
 * golden chips changed; the client then asks for them again (getAllBonuses).
 */
public class GoldenChipsBalanceInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    @Override
    @GwtIncompatible
    public String toString() {
        return "GoldenChipsBalanceInfo [" + super.toString() + "]";
    }
}
