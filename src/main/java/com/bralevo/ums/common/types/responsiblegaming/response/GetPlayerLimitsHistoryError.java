/*
 * Adds nothing to OGPBaseUmsgwError except a fixed, non-default serial version id, giving this
 * failure its own type.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerLimitsHistoryError extends OGPBaseUmsgwError {

	public static final long serialVersionUID = 8456177309688244757L;

}
