package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a load odds request: the GTS error name and message.
 */
public class CommonLoadOddsError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonLoadOddsError() {
	}

	public CommonLoadOddsError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
