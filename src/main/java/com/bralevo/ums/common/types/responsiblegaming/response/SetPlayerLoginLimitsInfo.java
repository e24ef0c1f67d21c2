/*
 * Adds no state to AbstractCorrelationIdInfo. toString only wraps the inherited text, so if the
 * superclass yields X, the result is "SetPlayerLoginLimitsInfo [X]".
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class SetPlayerLoginLimitsInfo extends AbstractCorrelationIdInfo implements IInfo {

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SetPlayerLoginLimitsInfo [");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }
}
