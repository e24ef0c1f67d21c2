/*
 * Error subtype of AbstractCasinoGameError; the default constructor uses status code 0, and the
 * other forwards the caller's code.
 */
package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;

public class DoubleCheckError extends AbstractCasinoGameError {

	public DoubleCheckError() {
		super(0);
	}

	public DoubleCheckError(int statusCode) {
		super(statusCode);
	}
}
