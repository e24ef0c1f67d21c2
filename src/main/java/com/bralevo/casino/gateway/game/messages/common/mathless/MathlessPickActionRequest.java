/*
 * A request message carrying one pick action, built with its type's fixed message ID and leaving
 * correlation handling to the parent class.
 */
package com.bralevo.casino.gateway.game.messages.common.mathless;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.MessagesEnumCasino;
import com.bralevo.casino.common.types.game.common.mathless.PickAction;
import com.bralevo.casino.common.types.game.common.mathless.requests.AbstractCorrelationRequest;

public class MathlessPickActionRequest extends AbstractCorrelationRequest {
    /**
     * Read once when the class loads, then passed to the parent constructor so every instance
     * carries the same message ID.
     */
    public static final int ID = MessagesEnumCasino.CasinoMathlessPickActionRequest.getId();

    /**
     * Public, so it can be set directly as well as through setAction, and it may stay null.
     */
    public PickAction action;

    public MathlessPickActionRequest() {
        super(ID);
    }

    public PickAction getAction() {
        return action;
    }

    /**
     * Gives the enum constant name in lower case, so a constant FOO yields "foo". A null action
     * yields an empty string, never null.
     */
    public String getActionStr() {
        if (action != null) {
            return action.name().toLowerCase(java.util.Locale.ROOT);
        }
        return "";
    }

    public void setAction(PickAction action) {
        this.action = action;
    }

    @GwtIncompatible
    @Override
    public String toString() {
        return "CommonPickActionRequest{" +
                "action='" + action + '\'' +
                '}';
    }
}
