package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a place bets request: the GTS error name and message.
 */
public class CommonPlaceBetsError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonPlaceBetsError() {
	}

	public CommonPlaceBetsError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
