/*
 * Extends AbstractCasinoGameInfo with two string fields, dialigInfoJson and dialogInfoJson, each
 * with its own getter and setter; the two are independent, and setting one leaves the other
 * unchanged.
 */
package com.bralevo.casino.common.types.game.common.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.response.AbstractCasinoGameInfo;

public class PlayerDialogInfo extends AbstractCasinoGameInfo {

    /**
     * This field is left out of toString, which prints only dialogInfoJson.
     */
    public String dialigInfoJson;
    /**
     * Held as raw text; this class never parses it or checks that it is JSON.
     */
    public String dialogInfoJson;

    public String getDialigInfoJson() {
        return dialigInfoJson;
    }

    public String getDialogInfoJson() {
        return dialogInfoJson;
    }

    public void setDialigInfoJson(String dialigInfoJson) {
        this.dialigInfoJson = dialigInfoJson;
    }

    public void setDialogInfoJson(String dialogInfoJson) {
        this.dialogInfoJson = dialogInfoJson;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "PlayerDialogInfo{" +
                "dialogInfoJson='" + dialogInfoJson + '\'' +
                '}';
    }

}
