package com.bralevo.ums.common.types.sso.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

/**
 * The Class GetTemporaryAuthenticationTokenError.
 */
public class GetTemporaryAuthenticationTokenError extends OGPBaseUmsError {
}
