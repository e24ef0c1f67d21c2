/*
 * Opens a game window by sending a game code, a game tech string and a wrapped-string-protocol
 * flag in an AbstractCommonMathlessRequest. It uses the open-window message ID, the _type string
 * and the flag true. All three fields are public, mirrored by getters and setters, and null until
 * set.
 */
package com.bralevo.casino.gateway.game.messages.common.mathless.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.mathless.requests.AbstractCommonMathlessRequest;

public class MathlessOpenGameWindowRequest extends AbstractCommonMathlessRequest {
    public static final String _type = "com.pt.casino.platform.game.OpenGameWindowRequest";
    public static final int ID = MessagesEnumCasino.CasinoMathlessOpenGameWindowRequest.getId();

    public String gameCode;
    public String gameTech;
    /**
     * A boxed Boolean, so it has three states: true, false, or null when it was never set. Code
     * that unboxes it must handle null.
     */
    public Boolean wrappedStringProtocol;

    public MathlessOpenGameWindowRequest() {
        super(ID, _type, true);
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getGameTech() {
        return gameTech;
    }

    public Boolean getWrappedStringProtocol() {
        return wrappedStringProtocol;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameTech(String gameTech) {
        this.gameTech = gameTech;
    }

    public void setWrappedStringProtocol(Boolean wrappedStringProtocol) {
        this.wrappedStringProtocol = wrappedStringProtocol;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Lists all three fields, each printing as null when unset, and then appends the
        // superclass string.
        return "MathlessOpenGameWindowRequest [gameCode=" + gameCode + ", gameTech=" + gameTech
                + ", wrappedStringProtocol=" + wrappedStringProtocol + "], "
                + super.toString();
    }
}
