package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a load results request: the GTS error name and message.
 */
public class CommonLoadResultsError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonLoadResultsError() {
	}

	public CommonLoadResultsError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
