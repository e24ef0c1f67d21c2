/*
 * Deprecated error response holding an integer code for the base class; the no-argument
 * constructor passes 0.
 */
package com.bralevo.casino.common.types.game.response;

@Deprecated
public class MarvelOtherWinError extends AbstractCasinoGameError {
	public static final long serialVersionUID = -3215880660713019243L;
	
	public MarvelOtherWinError(int errorCode) {
		super(errorCode);
	}

	public MarvelOtherWinError() {
		super(0);
	}

}
