/*
 * Marks acceptance of a player's responsible-gaming limits and has no fields of its own; all its
 * state is inherited from AbstractCorrelationIdInfo.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * RG UMS Msg info
 */

public class AcceptPlayerRGLimitsInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = 1L;

    public AcceptPlayerRGLimitsInfo() {
    }


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // The printed label leaves out the Info suffix of the class name, so log searches must
        // match AcceptPlayerRGLimits [.
        builder.append("AcceptPlayerRGLimits [");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }
}
