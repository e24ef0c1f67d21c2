package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a load reels request: the GTS error name and message.
 */
public class CommonLoadReelsError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonLoadReelsError() {
	}

	public CommonLoadReelsError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
