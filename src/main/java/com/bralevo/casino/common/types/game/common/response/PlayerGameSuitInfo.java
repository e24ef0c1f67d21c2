/*
 * Carries the suite info as raw JSON text rather than parsed fields, so whoever needs the token
 * balance must parse the string.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

/**
 * The player's game suite info as the server's JSON ({"gameSuiteInfo":[{"tokenBalance":{"amount":..}}]}).
 */
public class PlayerGameSuitInfo extends AbstractCasinoGameInfo {

    private static final long serialVersionUID = 1L;

    /**
     * Stored unparsed; nothing here checks that it is valid JSON or matches the shape shown above.
     */
    public String gameSuitInfoJson;

    public String getGameSuitInfoJson() {
        return gameSuitInfoJson;
    }

    public void setGameSuitInfoJson(String gameSuitInfoJson) {
        this.gameSuitInfoJson = gameSuitInfoJson;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints the whole JSON text, so large suite info makes long log lines.
        return "PlayerGameSuitInfo [gameSuitInfoJson=" + gameSuitInfoJson + ", " + super.toString() + "]";
    }
}
