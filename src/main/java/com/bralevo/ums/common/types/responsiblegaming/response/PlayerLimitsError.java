/*
 * OGPBaseUmsError subclass with an empty constructor plus one that passes an error code and
 * message to the base.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

public class PlayerLimitsError extends OGPBaseUmsError {

	public PlayerLimitsError() {
	}

	public PlayerLimitsError(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

}
