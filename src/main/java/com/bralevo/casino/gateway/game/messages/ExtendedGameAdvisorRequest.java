package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IExtendedGameAdvisorRequest;

/**
 * Asks for the game advisor data of one game type. The request id comes back in the
 * ExtendedGameAdvisorResponse so the caller can match its answer.
 */
public class ExtendedGameAdvisorRequest extends AbstractGameRequest implements IExtendedGameAdvisorRequest {

    public static final long serialVersionUID = 1L;

    public static final int ID = MessagesEnumCasino.CasinoExtendedGameAdvisorRequest.getId();

    public String gameType;

    public Long requestId;

    public ExtendedGameAdvisorRequest() {
        super(ID);
    }

    @Override
    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    @Override
    public Long getRequestId() {
        return requestId;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "ExtendedGameAdvisorRequest [gameType=" + gameType + ", requestId=" + requestId + ", " + super.toString() + "]";
    }
}
