/*
 * Acknowledges acceptance of player deposit limits and has no fields of its own. All its state
 * comes from AbstractCorrelationIdInfo, whose text toString wraps in brackets.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class AcceptPlayerDepositLimitsInfo extends AbstractCorrelationIdInfo implements IInfo {
    /**
     * Static final long is the form Java serialization reads as the class version when a class is
     * Serializable.
     */
    public static final long serialVersionUID = 1L;

    public AcceptPlayerDepositLimitsInfo() {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("AcceptPlayerDepositLimitsInfo [");
        builder.append(super.toString());
        builder.append("]");
        return builder.toString();
    }

}
