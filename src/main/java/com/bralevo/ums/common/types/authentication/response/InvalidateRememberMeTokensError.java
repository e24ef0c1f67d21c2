/*
 * OGPBaseUmsgwError subclass whose only member is a serialVersionUID.
 */
package com.bralevo.ums.common.types.authentication.response;

public class InvalidateRememberMeTokensError extends OGPBaseUmsgwError {
	public static final long serialVersionUID = 7061969441792340542L;
}
