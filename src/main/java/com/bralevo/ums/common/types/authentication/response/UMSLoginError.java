package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * UMSLoginError is the error code of UMS login response message
 */

public class UMSLoginError extends OGPBaseUmsError {

}
