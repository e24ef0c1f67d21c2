/*
 * Error type for the domain whitelist check; it adds nothing to OGPBaseUmsError.
 */
package com.bralevo.ums.common.types.clientconfig;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

public class CheckDomainInWhiteListError extends OGPBaseUmsError {

}
