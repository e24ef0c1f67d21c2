/*
 * Base class for game requests that carry a type string next to the request id, which goes to the
 * superclass constructor. Both constructors store the type in the public _type field, which
 * get_type and toString read back. The three-argument constructor can also null out the window id
 * for requests that are sent without one.
 */
package com.bralevo.casino.common.types.game.common.mathless.requests;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.casino.common.types.game.common.mathless.ICommonMathlessMessage;
import com.bralevo.casino.gateway.game.messages.AbstractGameRequest;

public abstract class AbstractCommonMathlessRequest extends AbstractGameRequest implements ICommonMathlessMessage {

    public String _type;

    public AbstractCommonMathlessRequest(Integer requestId, String type) {
        // Passes true, so the window id stays as the superclass constructor left it.
        this(requestId, type, true);
    }

    @Override
    public String get_type() {
        return _type;
    }

    public void set_type(String type) {
        this._type = type;
    }

    @Override
    @GwtIncompatible
    public String toString() {
        return "AbstractCommonMathlessRequest{requestType=\'" + get_type() + "\', " + super.toString() + '}';
    }

    public AbstractCommonMathlessRequest(Integer requestId, String requestType, boolean containsWindowId) {
        super(requestId);
        this._type = requestType;
        if (!containsWindowId) {
            // Only runs when the caller says the request has no window id.
            setWindowId(null);
        }
    }

}
