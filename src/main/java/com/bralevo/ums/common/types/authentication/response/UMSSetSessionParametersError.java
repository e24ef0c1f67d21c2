package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * UMSSetSessionParametersError is the error code of @SetSessionParametersFromPlayerInfo response messages
 */

public class UMSSetSessionParametersError extends OGPBaseUmsError {
}
