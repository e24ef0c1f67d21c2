package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * ChangePasswordError is the error code of @ChangePassword response messages
 */

public class ChangePasswordError extends OGPBaseUmsError {

}
