package com.bralevo.casino.common.types.gts.response;

/**
 * Error answer of a customer fun balance request: the GTS error name and message.
 */
public class CustomerFunBalanceError extends GtsBaseError {

	private static final long serialVersionUID = 1L;

	public CustomerFunBalanceError() {
	}

	public CustomerFunBalanceError(String errorMessage, String errorName) {
		super(errorMessage, errorName);
	}
}
