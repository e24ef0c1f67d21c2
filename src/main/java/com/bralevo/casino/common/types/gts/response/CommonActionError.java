package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a bonus action request: the GTS error name and message.
 */
public class CommonActionError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonActionError() {
	}

	public CommonActionError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
