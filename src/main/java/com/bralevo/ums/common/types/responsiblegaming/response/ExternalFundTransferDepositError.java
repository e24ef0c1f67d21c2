/*
 * Error type for an external fund transfer deposit that adds nothing to OGPBaseUmsgwError; both
 * constructors simply forward to the matching superclass constructor.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class ExternalFundTransferDepositError extends OGPBaseUmsgwError {

	public static final long serialVersionUID = 1L;

	public ExternalFundTransferDepositError() {
		super();
	}

	public ExternalFundTransferDepositError(int code, String description) {
		super(code, description);
	}

}
