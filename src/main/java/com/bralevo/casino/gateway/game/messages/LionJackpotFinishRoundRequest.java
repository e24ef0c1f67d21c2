/*
 * Game request with no fields beyond those of AbstractGameRequest; its MessagesEnumCasino ID is
 * what identifies it as a lion jackpot finish-round request.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ILionJackpotFinishRoundRequest;

public class LionJackpotFinishRoundRequest extends AbstractGameRequest implements ILionJackpotFinishRoundRequest {

    public static final long serialVersionUID = -8930654291197787229L;
    public static final int ID = MessagesEnumCasino.CasinoLionJackpotFinishRoundRequest.getId();

    public LionJackpotFinishRoundRequest() {
        super(ID);
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Class name around the base description, since there are no local fields.
        return "LionJackpotFinishRoundRequest [" + super.toString() + "]";
    }
}
