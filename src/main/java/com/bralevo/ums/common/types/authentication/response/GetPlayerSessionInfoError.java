/*
 * Subclass of OGPBaseUmsgwError that declares nothing but a serialVersionUID.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetPlayerSessionInfoError extends OGPBaseUmsgwError {
	public static final long serialVersionUID = 8457941797734769300L;
}
