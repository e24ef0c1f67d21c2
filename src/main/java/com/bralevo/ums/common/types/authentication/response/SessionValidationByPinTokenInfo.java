/*
 * Adds no data to ValidationDataInfo; unlike its siblings it does not implement
 * ISessionValidationDataInfo.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class SessionValidationByPinTokenInfo extends ValidationDataInfo {
	
    @Override
    public String toString() {
        // Prints as "SessionValidationByPinTokenInfo [<parent>]".
        StringBuilder builder = new StringBuilder("SessionValidationByPinTokenInfo [").
                append(super.toString());
        return builder.append("]").toString();
    }

}
