package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a close game request: the GTS error name and message.
 */
public class CommonCloseGameError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonCloseGameError() {
	}

	public CommonCloseGameError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
