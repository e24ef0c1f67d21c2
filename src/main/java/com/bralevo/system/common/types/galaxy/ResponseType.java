/*
 * Maps each response outcome to a fixed integer code.
 */
package com.bralevo.system.common.types.galaxy;

public enum ResponseType {
    ERR_OK(0),
    ERR_INVALID_PASSWORD(2),
    ERR_SYSTEM(6),
    ERR_AUTH(104),
    ERR_INVALID(105),
    ERR_OBJECT_NOT_FOUND(107);

    /**
     * Differs from the ordinal: ERR_AUTH has ordinal 3 but code 104, so code and ordinal can't be
     * swapped.
     */
    private int code;

    ResponseType(int aCode) {
        this.code = aCode;
    }

    public int getCode() {
        return code;
    }

}
