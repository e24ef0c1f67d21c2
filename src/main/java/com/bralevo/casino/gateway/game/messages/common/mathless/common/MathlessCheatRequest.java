/*
 * Holds a cheat string in an AbstractCommonMathlessRequest, built with the cheat message ID, the
 * _type string and the flag true. The string is exposed as a public field and through a getter and
 * setter.
 */
package com.bralevo.casino.gateway.game.messages.common.mathless.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.mathless.requests.AbstractCommonMathlessRequest;

public class MathlessCheatRequest extends AbstractCommonMathlessRequest {
    public static final String _type = "com.pt.casino.platform.game.CheatRequest";
    public static final int ID = MessagesEnumCasino.CasinoMathlessCheatRequest.getId();

    public String cheat;

    public MathlessCheatRequest() {
        // The ID, _type and flag are all fixed here. The same true flag is passed by the
        // init-engine, open-window and set-limits requests.
        super(ID, _type, true);
    }

    public String getCheat() {
        return cheat;
    }

    public void setCheat(String cheat) {
        this.cheat = cheat;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "MathlessCheatRequest [cheat=" + cheat + "], "
                + super.toString();
    }
}
