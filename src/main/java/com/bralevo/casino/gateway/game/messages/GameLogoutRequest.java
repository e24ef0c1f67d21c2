/*
 * Request message built on AbstractGameRequest with the CasinoGameLogoutRequest id; it holds a
 * game short name, read through IGameLogoutRequest, and its toString puts that name in front of
 * the parent's text.
 */
package com.bralevo.casino.gateway.game.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.requests.IGameLogoutRequest;

public class GameLogoutRequest extends AbstractGameRequest implements IGameLogoutRequest {

    public static final long serialVersionUID = -8027170428837285137L;

    public static final int ID  = MessagesEnumCasino.CasinoGameLogoutRequest.getId();

    /**
     * Public and not set by the constructor, so it stays null until it is assigned directly or
     * through the setter.
     */
    public String gameShortName;

    public GameLogoutRequest() {
        super(ID);
    }

    @Override
    public String getGameShortName() {
        return gameShortName;
    }

    public void setGameShortName(String gameShortName) {
        this.gameShortName = gameShortName;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GameLogoutRequest [gameShortName=");
        // A null name is appended as the text null, e.g. "GameLogoutRequest [gameShortName=null,
        // <parent text>]".
        builder.append(gameShortName);
        builder.append(", ");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }

}
