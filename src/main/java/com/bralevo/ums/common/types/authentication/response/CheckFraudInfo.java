/*
 * Adds no fields to AbstractCorrelationIdInfo; it differs only by its type, a fixed
 * serialVersionUID and a toString that wraps the parent's text.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class CheckFraudInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = 1;

    @Override // com.bralevo.system.common.types.api.AbstractCorrelationIdInfo
    public String toString() {
        return "CheckFraudInfo [" + super.toString() + "]";
    }
}
