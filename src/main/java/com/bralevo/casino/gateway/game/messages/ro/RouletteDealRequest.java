/*
 * Asks for the round result of a deal. It adds no fields to AbstractGameRequest and only fixes the
 * deal request ID and a bracketed text form.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

/**
 * Deal request for the round result.
 */
public class RouletteDealRequest extends AbstractGameRequest {
    public static final long serialVersionUID = 3686394122612771868L;
    /**
     * Resolved once from the enum and handed to the base by the constructor.
     */
    public static final int ID = MessagesEnumCasino.CasinoRouletteDealRequest.getId();

    public RouletteDealRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "RouletteDealRequest [" + super.toString() + "]";
    }

}
