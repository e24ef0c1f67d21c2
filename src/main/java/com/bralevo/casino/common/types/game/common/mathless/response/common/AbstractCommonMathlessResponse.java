/*
 * Base class for typed responses. The response id and an optional data payload go to
 * DataResponseMessage, while the type string lives in the public _type field, which get_type
 * exposes for ICommonMathlessMessage. Subclasses pick a constructor depending on whether they send
 * data.
 */
package com.bralevo.casino.common.types.game.common.mathless.response.common;

import com.bralevo.casino.common.types.game.common.mathless.ICommonMathlessMessage;
import com.bralevo.core.messages.api.DataResponseMessage;

public abstract class AbstractCommonMathlessResponse<T> extends DataResponseMessage<T> implements ICommonMathlessMessage {

    public String _type;

    public AbstractCommonMathlessResponse(Integer responseId, String responseType, T data) {
        super(responseId, data);
        this._type = responseType;
    }

    public AbstractCommonMathlessResponse(Integer responseId, String responseType) {
        // Passes null as the data, so responses built this way carry no payload.
        super(responseId, null);
        this._type = responseType;
    }

    @Override
    public String get_type() {
        return _type;
    }

    public void set_type(String type) {
        this._type = type;
    }

    @Override
    public String toString() {
        return "AbstractCommonMathlessResponse{responseType=\'" + get_type() + "\', " + super.toString() + '}';
    }

}
