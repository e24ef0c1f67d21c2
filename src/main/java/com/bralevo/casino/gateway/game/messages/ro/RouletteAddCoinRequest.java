/*
 * Request to add a coin to a roulette bet. It holds the add-coin request ID and relies on
 * AbstractGameCoinRequest for its coin data and for most of its text form.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.tablegames.AbstractGameCoinRequest;

/**
 * Request to place a bet (add a coin).
 */
public class RouletteAddCoinRequest extends AbstractGameCoinRequest {
    public static final long serialVersionUID = 6709308069046213368L;
    public static final int ID = MessagesEnumCasino.CasinoRouletteAddCoinRequest.getId();

    public RouletteAddCoinRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // The result is the class label followed by the base class text inside square brackets.
        return "RouletteAddCoinRequest [" + super.toString() + "]";
    }
}
