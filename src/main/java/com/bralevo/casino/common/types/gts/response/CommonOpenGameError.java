package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of an open game request: the GTS error name and message.
 */
public class CommonOpenGameError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonOpenGameError() {
	}

	public CommonOpenGameError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
