package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * ForgotUsernameError is the main error code of @ForgotUsername response messages
 */

public class ForgotUsernameError extends OGPBaseUmsError {

}
