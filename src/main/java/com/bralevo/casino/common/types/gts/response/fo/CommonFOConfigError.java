package com.bralevo.casino.common.types.gts.response.fo;

import com.bralevo.casino.common.types.gts.response.GtsBaseError;

/**
 * Error answer of a fixed odds config request: the GTS error name and message.
 */
public class CommonFOConfigError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonFOConfigError() {
	}

	public CommonFOConfigError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
