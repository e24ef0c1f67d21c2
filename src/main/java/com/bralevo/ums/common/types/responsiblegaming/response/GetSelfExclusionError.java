/*
 * OGPBaseUmsError subclass with an empty constructor and one that passes an error code and message
 * to the base.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

public class GetSelfExclusionError extends OGPBaseUmsError {

	public GetSelfExclusionError() {
	}

	public GetSelfExclusionError(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}


}
