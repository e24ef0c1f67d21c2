/*
 * A plain key/value pair with public fields and matching accessors; nothing checks either part, so
 * either may be null.
 */
package com.bralevo.casino.common.types.game.common.requests;

import com.bralevo.core.common.types.api.IData;

/**
 * A key and its value given with a get URLs request.
 */
public class GetUrls2KeyValueData implements IData {

    private static final long serialVersionUID = 1L;

    public String key;
    public String value;

    public GetUrls2KeyValueData() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Carries no GwtIncompatible mark; a null key or value prints as the text null.
        return "GetUrls2KeyValueData [key=" + key + ", value=" + value + "]";
    }
}
