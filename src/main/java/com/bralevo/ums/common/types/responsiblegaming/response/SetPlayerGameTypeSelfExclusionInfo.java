/*
 * Adds no state to AbstractCorrelationIdInfo besides a fixed serialVersionUID. Its toString only
 * wraps the inherited text, so if the superclass yields X, the result is
 * "SetPlayerGameTypeSelfExclusionInfo [X]".
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class SetPlayerGameTypeSelfExclusionInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SetPlayerGameTypeSelfExclusionInfo [");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }
}
