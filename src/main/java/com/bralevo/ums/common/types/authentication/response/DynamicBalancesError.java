package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * DynamicBalancesError is the  error code of @GetUserDynamicBalances response message
 */

public class DynamicBalancesError extends OGPBaseUmsError {

}
