/*
 * Adds no state to OGPBaseUmsgwError. Its two constructors only forward, the second passing the
 * error code and text through unchanged.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetDocumentUploadDataError extends OGPBaseUmsgwError{

	public static final long serialVersionUID = 1L;
	
	public GetDocumentUploadDataError() {
		super();
	}
	
	public GetDocumentUploadDataError(int errorCode, String exceptionText) {
		super(errorCode, exceptionText);
	}
	
}
