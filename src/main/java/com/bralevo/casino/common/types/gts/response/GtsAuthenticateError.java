package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of an authenticate request: the GTS error name and message.
 */
public class GtsAuthenticateError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public GtsAuthenticateError() {
	}

	public GtsAuthenticateError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
