/*
 * Extends ValidationDataInfo with one boxed integer, pinPolicy, and implements
 * ISessionValidationDataInfo.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ISessionValidationDataInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class SessionValidationByPinChangeInfo extends ValidationDataInfo implements ISessionValidationDataInfo {

    /**
     * Integer rather than int, so an unset value is null and prints as "null".
     */
    public Integer pinPolicy;

    public Integer getPinPolicy() {
        return pinPolicy;
    }

    public void setPinPolicy(Integer pinPolicy) {
        this.pinPolicy = pinPolicy;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SessionValidationByPinChangeInfo [").
                append("pinPolicy=").
                append(pinPolicy);

        // Yields e.g. "SessionValidationByPinChangeInfo [pinPolicy=4, [<parent>]]".
        return builder.append(", [").append(super.toString()).append("]]").toString();
    }
}
