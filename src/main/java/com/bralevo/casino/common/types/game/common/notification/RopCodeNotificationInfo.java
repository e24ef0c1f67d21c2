/*
 * Adds one string, ropCodeInfoJson, to the inherited AbstractCasinoGameInfo fields; it is stored
 * and returned unchanged, and nothing here parses it.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class RopCodeNotificationInfo extends AbstractCasinoGameInfo {

    public String ropCodeInfoJson;

    public String getRopCodeInfoJson() {
        return ropCodeInfoJson;
    }

    public void setRopCodeInfoJson(String ropCodeInfoJson) {
        this.ropCodeInfoJson = ropCodeInfoJson;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Prints only ropCodeInfoJson inside single quotes and none of the inherited fields, so a
        // null value appears as 'null'.
        return "RopCodeNotificationInfo{" +
                "ropCodeInfoJson='" + ropCodeInfoJson + '\'' +
                '}';
    }

}
