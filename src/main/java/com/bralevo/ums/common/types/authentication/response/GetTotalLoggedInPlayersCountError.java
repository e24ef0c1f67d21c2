/*
 * Error response type declaring only a serialVersionUID over OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetTotalLoggedInPlayersCountError extends OGPBaseUmsgwError {
	public static final long serialVersionUID = 1L;
}
