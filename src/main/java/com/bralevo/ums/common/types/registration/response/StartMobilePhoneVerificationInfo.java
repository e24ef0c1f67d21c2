/*
 * Success response for starting mobile-phone verification with no payload of its own; only the
 * inherited correlation-id data is carried, and toString wraps the superclass text in its
 * class-name bracket.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class StartMobilePhoneVerificationInfo extends AbstractCorrelationIdInfo implements IInfo {
    public static final long serialVersionUID = 1L;

    public StartMobilePhoneVerificationInfo() {
    }

    public String toString() {
        return new StringBuilder("StartMobilePhoneVerificationInfo [").append(super.toString()).append("]").toString();
    }
}
