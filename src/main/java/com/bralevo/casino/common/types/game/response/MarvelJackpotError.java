/*
 * Error response holding an integer code for the base class; the no-argument constructor passes 0.
 */
package com.bralevo.casino.common.types.game.response;

public class MarvelJackpotError extends AbstractCasinoGameError {
	
	public MarvelJackpotError(int errorCode) {
		super(errorCode);
	}

	public MarvelJackpotError() {
		super(0);
	}

	public static final long serialVersionUID = -216962859249435295L;

}
