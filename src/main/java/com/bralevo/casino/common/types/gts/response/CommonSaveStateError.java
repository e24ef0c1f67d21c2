package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a save state request: the GTS error name and message.
 */
public class CommonSaveStateError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CommonSaveStateError() {
	}

	public CommonSaveStateError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
