/*
 * Request carrying one string field, brokenGameString, exposed through IReserveBrokenGamesRequest;
 * unlike most requests here it extends RequestMessage directly rather than AbstractGameRequest.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IReserveBrokenGamesRequest;
import com.bralevo.core.messages.api.RequestMessage;

public class ReserveBrokenGamesRequest extends RequestMessage implements IReserveBrokenGamesRequest {

    public static final long serialVersionUID = 8758067261080383290L;
    public static final int ID = MessagesEnumCasino.CasinoReserveBrokenGamesRequest.getId();

    /**
     * Public and mutable; stays null until set, and is passed on as is, with no parsing here.
     */
    public String brokenGameString;


    public ReserveBrokenGamesRequest() {
        super(ID);
    }



    @Override
    public String getBrokenGameString() {
        return brokenGameString;
    }

    public void setBrokenGameString(String brokenGameString) {
        this.brokenGameString = brokenGameString;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints the raw string before the base description.
        return "ReserveBrokenGamesRequest [brokenGameString=" + brokenGameString + ", " + super.toString() + "]";
    }
}
