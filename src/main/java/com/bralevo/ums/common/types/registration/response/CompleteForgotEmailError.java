/*
 * Error response type that only fixes its serial version; all of its behaviour is inherited.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class CompleteForgotEmailError extends OGPBaseUmsgwError {

    public static final long serialVersionUID = 1L;
}
