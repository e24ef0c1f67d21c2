/*
 * Adds no state to OGPBaseUmsgwError. The no-argument constructor and the code-and-text
 * constructor both delegate directly to the matching superclass constructor.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetExternalFundTransferBalanceError extends OGPBaseUmsgwError {

	public static final long serialVersionUID = 1L;

	public GetExternalFundTransferBalanceError() {
		super();
	}

	public GetExternalFundTransferBalanceError(int errorCode, String exceptionText) {
		super(errorCode, exceptionText);
	}

}
