/*
 * Adds one string, dialogInfoJson, to the inherited AbstractCasinoGameInfo fields; the text is
 * stored and returned as given, without parsing.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class PlayerToasterDialogInfo extends AbstractCasinoGameInfo {

    public String dialogInfoJson;

    public String getDialogInfoJson() {
        return dialogInfoJson;
    }

    public void setDialogInfoJson(String dialogInfoJson) {
        this.dialogInfoJson = dialogInfoJson;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        // Wraps the value in single quotes, so a null value prints as 'null'.
        return "PlayerToasterDialogInfo{" +
                "dialogInfoJson='" + dialogInfoJson + '\'' +
                '}';
    }

}
