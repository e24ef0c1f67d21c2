package com.bralevo.casino.common.types.gts.response.fo;

import com.bralevo.casino.common.types.gts.response.GtsBaseError;

/**
 * Error answer of a fixed odds open game request: the GTS error name and message.
 */
public class CommonFOOpenGameError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonFOOpenGameError() {
	}

	public CommonFOOpenGameError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
