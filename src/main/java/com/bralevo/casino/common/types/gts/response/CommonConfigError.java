package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a config request: the GTS error name and message.
 */
public class CommonConfigError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonConfigError() {
	}

	public CommonConfigError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
