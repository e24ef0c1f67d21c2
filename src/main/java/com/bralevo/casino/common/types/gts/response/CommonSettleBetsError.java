package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a settle bets request: the GTS error name and message.
 */
public class CommonSettleBetsError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonSettleBetsError() {
	}

	public CommonSettleBetsError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
