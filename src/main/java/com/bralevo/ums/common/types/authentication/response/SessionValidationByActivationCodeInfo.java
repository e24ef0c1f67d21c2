/*
 * Adds no data to ValidationDataInfo; it gives that data a separate type that also implements
 * ISessionValidationDataInfo.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.api.security.authentication.ISessionValidationDataInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;

public class SessionValidationByActivationCodeInfo extends ValidationDataInfo implements ISessionValidationDataInfo {

    public static final long serialVersionUID = 5627416908749663595L;

    @Override
    public String toString() {
        // Prints as "SessionValidationByActivationCodeInfo [<parent>]", with the parent text
        // placed directly inside the brackets.
        StringBuilder builder = new StringBuilder("SessionValidationByActivationCodeInfo [").
                append(super.toString());

        return builder.append("]").toString();
    }
}
