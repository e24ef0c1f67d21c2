/*
 * Error type for reading casino deposit limit settings, with only a no-argument constructor that
 * forwards to OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetCasinoDepositLimitsSettingsError extends OGPBaseUmsgwError {
    public static final long serialVersionUID = 1L;

    public GetCasinoDepositLimitsSettingsError() {
        super();
    }

}
