package com.bralevo.casino.common.types.gts.response.fo;

import com.bralevo.casino.common.types.gts.response.GtsBaseError;

/**
 * Error answer of a fixed odds composite request: the GTS error name and message.
 */
public class CommonFOCompositeError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonFOCompositeError() {
	}

	public CommonFOCompositeError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
