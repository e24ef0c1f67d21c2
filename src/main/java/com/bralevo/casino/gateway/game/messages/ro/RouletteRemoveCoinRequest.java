/*
 * Request to take a coin back from a bet. Its coin data comes from AbstractGameCoinRequest and its
 * ID from the CasinoTableGameRemoveCoinRequest enum entry.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.tablegames.AbstractGameCoinRequest;

/**
 * Request to remove a bet (partly).
 */
public class RouletteRemoveCoinRequest extends AbstractGameCoinRequest {
    public static final long serialVersionUID = 6709308069046213368L;
    public static final int ID = MessagesEnumCasino.CasinoTableGameRemoveCoinRequest.getId();

    public RouletteRemoveCoinRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // The class label followed by the base description in square brackets.
        return "RouletteRemoveCoinRequest [" + super.toString() + "]";
    }
}
