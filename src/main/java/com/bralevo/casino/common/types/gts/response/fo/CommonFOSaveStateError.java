package com.bralevo.casino.common.types.gts.response.fo;

import com.bralevo.casino.common.types.gts.response.GtsBaseError;

/**
 * Error answer of a fixed odds save state request: the GTS error name and message.
 */
public class CommonFOSaveStateError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonFOSaveStateError() {
	}

	public CommonFOSaveStateError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
