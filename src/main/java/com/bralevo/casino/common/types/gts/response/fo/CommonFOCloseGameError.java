package com.bralevo.casino.common.types.gts.response.fo;

import com.bralevo.casino.common.types.gts.response.GtsBaseError;

/**
 * Error answer of a fixed odds close game request: the GTS error name and message.
 */
public class CommonFOCloseGameError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonFOCloseGameError() {
	}

	public CommonFOCloseGameError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
