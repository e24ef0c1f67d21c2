/*
 * Slot-game popup request holding a list of string parameters exposed through the popup interface
 * getter; the constructor binds the popup message ID from the casino enum, and the setter stores
 * whatever list reference it is given.
 */
package com.bralevo.casino.gateway.game.messages.slotgames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.slotgames.IPopupRequest;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

import java.util.List;

public class PopupRequest extends AbstractGameRequest implements IPopupRequest {
    public static final long serialVersionUID = -2674143960740605652L;
    public static final int ID = MessagesEnumCasino.CasinoPopupRequest.getId();

    public List<String> params;

    public PopupRequest() {
        super(ID);
    }

    @Override
    public List<String> getParams() {
        return params;
    }

    public void setParams(final List<String> params) {
        this.params = params;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Reads the list through getParams rather than the field, so a subclass override of the
        // getter is what gets printed.
        return "PopupRequest [params=" + getParams() + "]";
    }
}
