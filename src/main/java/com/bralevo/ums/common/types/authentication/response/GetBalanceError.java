package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * GetBalanceError is the main error code of @GetBalance response messages
 */

public class GetBalanceError extends OGPBaseUmsError {

}
