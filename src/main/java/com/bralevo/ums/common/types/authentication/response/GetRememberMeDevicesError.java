/*
 * Error type inheriting everything from OGPBaseUmsgwError except its own serialVersionUID.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetRememberMeDevicesError extends OGPBaseUmsgwError {
	public static final long serialVersionUID = -4062659612734810671L;
}
