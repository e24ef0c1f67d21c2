/*
 * Carries no data of its own beyond the correlation data from AbstractCorrelationIdInfo, and its
 * toString wraps the parent's text under this class name.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class ChangeAuthenticationPhonePinInfo extends AbstractCorrelationIdInfo implements IInfo {
    @Override // com.bralevo.system.common.types.api.AbstractCorrelationIdInfo
    public String toString() {
        return "ChangeAuthenticationPhonePinInfo [" + super.toString() + "]";
    }
}
