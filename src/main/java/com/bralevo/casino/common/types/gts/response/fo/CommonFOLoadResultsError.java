package com.bralevo.casino.common.types.gts.response.fo;

import com.bralevo.casino.common.types.gts.response.GtsBaseError;

/**
 * Error answer of a fixed odds load results request: the GTS error name and message.
 */
public class CommonFOLoadResultsError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonFOLoadResultsError() {
	}

	public CommonFOLoadResultsError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
