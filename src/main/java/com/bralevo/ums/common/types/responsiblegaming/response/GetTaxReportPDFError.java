/*
 * Subclass of OGPBaseUmsgwError with a no-argument constructor and a code-and-message constructor,
 * both forwarding to the superclass.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetTaxReportPDFError extends OGPBaseUmsgwError {

    public static final long serialVersionUID = 1L;
    
    public GetTaxReportPDFError() {
        super();
    }
    
    public GetTaxReportPDFError(int code, String message) {
        super(code, message);
    }

}
