/*
 * Carries a list of login parameter strings in an AbstractCommonMathlessRequest, built with the
 * init-engine message ID, the _type string and the flag true. The list is held as a LinkedList in
 * a public field and can be read and replaced through the accessors.
 */
package com.bralevo.casino.gateway.game.messages.common.mathless.common;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.mathless.requests.AbstractCommonMathlessRequest;

import java.util.LinkedList;

public class MathlessInitGameEngineRequest extends AbstractCommonMathlessRequest {
    public static final String _type = "com.pt.casino.platform.game.InitGameEngineRequest";
    public static final int ID = MessagesEnumCasino.CasinoMathlessInitGameEngineRequest.getId();

    public LinkedList<String> loginParameters;

    public MathlessInitGameEngineRequest() {
        super(ID, _type, true);
    }

    /**
     * Returns the stored list itself and not a copy, so changes the caller makes show up in this
     * request. The result is null if no list was ever set.
     */
    public LinkedList<String> getLoginParameters() {
        return loginParameters;
    }

    /**
     * Keeps the caller's list reference as given. Later changes to that list therefore change what
     * this request carries.
     */
    public void setLoginParameters(LinkedList<String> loginParameters) {
        this.loginParameters = loginParameters;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        // Prints the list with LinkedList's own toString, or null when it is unset, before the
        // superclass string.
        return "MathlessInitGameEngineRequest [loginParameters=" + loginParameters + "], "
                + super.toString();
    }
}
