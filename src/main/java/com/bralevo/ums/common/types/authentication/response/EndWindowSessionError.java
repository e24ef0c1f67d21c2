package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * EndWindowSessionError is the error code of @EndWindowSession response messages
 */

public class EndWindowSessionError extends OGPBaseUmsError {

}
