/*
 * Adds only a serialVersionUID to what OGPBaseUmsgwError already provides.
 */
package com.bralevo.ums.common.types.authentication.response;

public class GetTermsAndConditionsFileError extends OGPBaseUmsgwError {
	public static final long serialVersionUID = -8824831132718174174L;
}
