package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * ForgotPasswordError is the main error code of @ForgotPassword response messages
 */

public class ForgotPasswordError extends OGPBaseUmsError {

}
