package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * GetWaitingMessagesError is the main error code of @GetWaitingMessages response messages
 */

public class GetWaitingMessagesError extends OGPBaseUmsError {

}
