/*
 * Error response for linking a wallet; it adds no state and passes everything to the shared
 * gateway error base class.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class LinkWalletError extends OGPBaseUmsgwError {

    public static final long serialVersionUID = 1L;

    public LinkWalletError(int errorCode, String originalErrorCode) {
        super(errorCode, originalErrorCode);
    }

    /**
     * Leaves every field at whatever the base class's no-argument constructor sets.
     */
    public LinkWalletError() {
    }

}
