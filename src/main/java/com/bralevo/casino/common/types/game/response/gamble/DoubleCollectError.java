/*
 * AbstractCasinoGameError subtype whose no-argument constructor passes status code 0, and whose
 * other constructor passes the given code on.
 */
package com.bralevo.casino.common.types.game.response.gamble;

import com.bralevo.casino.common.types.game.response.AbstractCasinoGameError;

public class DoubleCollectError extends AbstractCasinoGameError {

	public DoubleCollectError() {
		super(0);
	}

	public DoubleCollectError(int statusCode) {
		super(statusCode);
	}
}
