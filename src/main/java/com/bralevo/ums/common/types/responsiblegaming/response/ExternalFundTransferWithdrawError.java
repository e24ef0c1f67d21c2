/*
 * Error type for an external fund transfer withdrawal that adds nothing to OGPBaseUmsgwError; each
 * constructor forwards to the superclass constructor of the same shape.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class ExternalFundTransferWithdrawError extends OGPBaseUmsgwError {

	public static final long serialVersionUID = 1L;

	public ExternalFundTransferWithdrawError() {
		super();
	}

	public ExternalFundTransferWithdrawError(int code, String description) {
		super(code, description);
	}

}
