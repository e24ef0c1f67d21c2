/*
 * Error response type that adds only its own serialization version to OGPBaseUmsgwError.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetPlayerLoginInfoError extends OGPBaseUmsgwError {
	public static final long serialVersionUID = 1L;	
}
