/*
 * Response payload reporting the invalidated count as a boxed Integer with plain accessors, beside
 * the inherited correlation id.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class InvalidateRememberMeTokensInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = -7862252923923607117L;
    /**
     * Boxed, so null (never set) differs from an explicit zero count.
     */
    public Integer invalidatedCount;

    public Integer getInvalidatedCount() {
        return this.invalidatedCount;
    }

    public void setInvalidatedCount(Integer invalidatedCount) {
        this.invalidatedCount = invalidatedCount;
    }

    @Override
    public String toString() {
        return "InvalidateRememberMeTokensInfo [invalidatedCount=" + invalidatedCount + ", [" + super.toString() + "]"
                + "]";
    }


}
