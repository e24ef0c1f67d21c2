package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a customer balance request: the GTS error name and message.
 */
public class CustomerBalanceError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CustomerBalanceError() {
	}

	public CustomerBalanceError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
