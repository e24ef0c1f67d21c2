/*
 * Subclass of OGPBaseUmsgwError offering a no-argument constructor and one that takes an error
 * code and message.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerTaxableWinningsError extends OGPBaseUmsgwError {

    public static final long serialVersionUID = 1L;
    
    public GetPlayerTaxableWinningsError() {
        super();
    }
    
    /**
     * Passes both values straight to the superclass constructor without any check.
     */
    public GetPlayerTaxableWinningsError(int code, String message) {
        super(code, message);
    }

}
