package com.bralevo.casino.common.types.gts.response.fo;

import com.bralevo.casino.common.types.gts.response.GtsBaseError;

/**
 * Error answer of a fixed odds load odds request: the GTS error name and message.
 */
public class CommonFOLoadOddsError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonFOLoadOddsError() {
	}

	public CommonFOLoadOddsError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
