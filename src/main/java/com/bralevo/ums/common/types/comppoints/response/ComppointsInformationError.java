/*
 * Error for comp points information calls; the two-argument constructor passes the code and the
 * message to OGPBaseUmsError unchanged.
 */
package com.bralevo.ums.common.types.comppoints.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

public class ComppointsInformationError extends OGPBaseUmsError {

	/**
	 * Default Constructor
	 */
	public ComppointsInformationError() {
	}

	public ComppointsInformationError(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

}
