/*
 * Distinct error type for starting mobile-phone verification; it adds no fields, so all state and
 * behaviour come from OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class StartMobilePhoneVerificationError extends OGPBaseUmsgwError {
    public static final long serialVersionUID = 1L;

    public StartMobilePhoneVerificationError() {
    }
}
