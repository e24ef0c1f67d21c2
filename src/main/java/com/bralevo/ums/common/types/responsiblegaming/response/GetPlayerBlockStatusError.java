/*
 * Adds nothing to OGPBaseUmsgwError except a fixed serial version id, giving this failure its own
 * type.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerBlockStatusError extends OGPBaseUmsgwError {

	public static final long serialVersionUID = 1L;
	
}
