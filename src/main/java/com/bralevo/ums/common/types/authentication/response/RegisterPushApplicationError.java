/*
 * Error type with no fields of its own; it is built only through the no-argument constructor.
 */
package com.bralevo.ums.common.types.authentication.response;

public class RegisterPushApplicationError extends OGPBaseUmsgwError {
	public static final long serialVersionUID = 1L;

}
