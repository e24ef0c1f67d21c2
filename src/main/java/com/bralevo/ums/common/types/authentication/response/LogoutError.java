package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * LogoutError is the main error code of @UserLogOut response messages
 */

public class LogoutError extends OGPBaseUmsError {

}
