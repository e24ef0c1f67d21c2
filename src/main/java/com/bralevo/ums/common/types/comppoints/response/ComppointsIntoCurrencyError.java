/*
 * Error for comp points conversion calls; the two-argument constructor passes the code and the
 * message to OGPBaseUmsError unchanged.
 */
package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

public class ComppointsIntoCurrencyError extends OGPBaseUmsError {

	/**
	 * Default Constructor
	 */
	public ComppointsIntoCurrencyError() {
	}

	public ComppointsIntoCurrencyError(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

}
