package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * KeepAliveError is the error code of @KeepAlive response message
 */

public class KeepAliveError extends OGPBaseUmsError {

}
