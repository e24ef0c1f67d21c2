package com.bralevo.casino.common.types.gts.response.fo;

import com.bralevo.casino.common.types.gts.response.GtsBaseError;

/**
 * Error answer of a fixed odds place bets request: the GTS error name and message.
 */
public class CommonFOPlaceBetsError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonFOPlaceBetsError() {
	}

	public CommonFOPlaceBetsError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
