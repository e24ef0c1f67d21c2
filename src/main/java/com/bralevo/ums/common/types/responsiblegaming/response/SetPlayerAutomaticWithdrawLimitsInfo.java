/*
 * Successful response for setting automatic withdrawal limits; it holds only correlation-id base
 * data, which toString wraps in a labelled bracket pair.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class SetPlayerAutomaticWithdrawLimitsInfo extends AbstractCorrelationIdInfo implements IInfo {

    /**
     * If Java serialization is used, changing this value breaks reading of streams written with
     * the old one.
     */
    public static final long serialVersionUID = 2098814084747237676L;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SetPlayerAutomaticWithdrawLimitsInfo [");
        builder.append(super.toString()).append("]");
        return builder.toString();
    }

}
