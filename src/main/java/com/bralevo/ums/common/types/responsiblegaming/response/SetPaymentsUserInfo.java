/*
 * Acknowledgement for setting a payments user, with no fields beyond the correlation-id base;
 * toString wraps the base text in a labelled bracket pair.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class SetPaymentsUserInfo extends AbstractCorrelationIdInfo implements IInfo {

    public static final long serialVersionUID = 1L;

    public SetPaymentsUserInfo() {
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SetPaymentsUserInfo [");
        builder.append(super.toString()).append("]");
        return builder.toString();
    }
}
