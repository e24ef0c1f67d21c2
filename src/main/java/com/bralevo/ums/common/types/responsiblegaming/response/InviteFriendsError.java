/*
 * OGPBaseUmsError subclass with an empty constructor and one that hands an error code and message
 * to the base.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

public class InviteFriendsError extends OGPBaseUmsError {

	public InviteFriendsError() {
	}

	public InviteFriendsError(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

}
