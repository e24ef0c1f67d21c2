/*
 * Game request with no fields of its own, implementing IMarvelJackpotRequest; the
 * MessagesEnumCasino ID passed to AbstractGameRequest alone marks it as a Marvel jackpot request.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IMarvelJackpotRequest;

public class MarvelJackpotRequest extends AbstractGameRequest implements IMarvelJackpotRequest {

    public static final long serialVersionUID = -8930654291197787229L;
    public static final int ID = MessagesEnumCasino.CasinoMarvelJackpotRequest.getId();

    public MarvelJackpotRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Base description wrapped in the class name.
        return "MarvelJackpotRequest [" + super.toString() + "]";
    }
}
