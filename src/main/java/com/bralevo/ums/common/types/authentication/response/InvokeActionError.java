/*
 * Error response type adding nothing to OGPBaseUmsgwError but a serialVersionUID.
 */
package com.bralevo.ums.common.types.authentication.response;

public class InvokeActionError extends OGPBaseUmsgwError {
	public static final long serialVersionUID = 1L;
}
