package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * SubmitActionClosedError is the error code of @SubmitActionClosed response message
 */

public class SubmitActionClosedError extends OGPBaseUmsError {

}
