package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a GTS login request: the GTS error name and message.
 */
public class GtsLoginError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public GtsLoginError() {
	}

	public GtsLoginError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
