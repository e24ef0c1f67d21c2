package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

/**
 * DTO error class for get player automatic withdraw limits.
 *
 */
public class GetPlayerAutomaticWithdrawLimitsError extends OGPBaseUmsgwError{

	/**
	 * Changing this id stops Java deserialization from accepting instances written under the old
	 * id.
	 */
	public static final long serialVersionUID = 7345066198577133646L;

}
