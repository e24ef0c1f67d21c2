/*
 * OGPBaseUmsError subclass with a no-argument constructor and one that forwards an error code and
 * message to the base.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

public class SelfExclusionError extends OGPBaseUmsError {

	public SelfExclusionError() {
	}

	public SelfExclusionError(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}


}
