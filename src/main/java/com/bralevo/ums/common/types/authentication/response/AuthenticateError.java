package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * AuthenticateError is the main error code of @Authenticate response messages
 */

public class AuthenticateError extends OGPBaseUmsError {

}
