/*
 * Game request that names a game type for the single-instance duplicate close flow, tagged with
 * the matching casino request id. The type lives in a public field that is read through the
 * interface getter and written by the setter, and toString prints it ahead of the parent's text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.ICloseSingleInstanceRequest;

public class CloseSingleInstanceRequest extends AbstractGameRequest implements ICloseSingleInstanceRequest {

    public static final long serialVersionUID = 6464356549193304868L;
    public static final int ID = MessagesEnumCasino.CasinoCloseSingleInstanceGameDuplicateRequest.getId();
    /**
     * Null until it is assigned directly or through setGameType.
     */
    public String gameType;

    public CloseSingleInstanceRequest() {
        super(ID);
    }

    @Override
    public String getGameType() {
        return this.gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "CloseSingleInstanceRequest [gamType=" + gameType + ", " + super.toString() + "]";
    }

}
