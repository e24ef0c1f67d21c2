package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * StartWindowSessionError is the error code of @StartWindowSession response messages
 */

public class StartWindowSessionError extends OGPBaseUmsError {

}
