package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a load win lines request: the GTS error name and message.
 */
public class CommonLoadWinLinesError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonLoadWinLinesError() {
	}

	public CommonLoadWinLinesError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
