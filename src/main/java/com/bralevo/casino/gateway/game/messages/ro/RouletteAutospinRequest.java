/*
 * Autospin request with no fields of its own. It only fixes the message ID from the autospin enum
 * entry and labels its text form.
 */
package com.bralevo.casino.gateway.game.messages.ro;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

/*
 * Autospin request.
 */
public class RouletteAutospinRequest extends AbstractGameRequest {

    public static final long serialVersionUID = -2618862779191351623L;
    public static final int ID = MessagesEnumCasino.CasinoRouletteAutospinRequest.getId();

    public RouletteAutospinRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // No brackets wrap the base text here: the result is "RouletteAutospinRequest {}" followed
        // directly by super.toString().
        return "RouletteAutospinRequest {}" + super.toString();
    }
}
