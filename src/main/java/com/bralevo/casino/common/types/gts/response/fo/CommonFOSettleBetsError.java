package com.bralevo.casino.common.types.gts.response.fo;

import com.bralevo.casino.common.types.gts.response.GtsBaseError;

/**
 * Error answer of a fixed odds settle bets request: the GTS error name and message.
 */
public class CommonFOSettleBetsError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonFOSettleBetsError() {
	}

	public CommonFOSettleBetsError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
