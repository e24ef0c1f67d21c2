package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * SubmitDialogError is the error code of @SubmitDialog response message
 */

public class SubmitDialogError extends OGPBaseUmsError {

}
