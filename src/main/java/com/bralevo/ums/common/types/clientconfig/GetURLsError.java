/*
 * Error type for URL lookups; it declares no members beyond those inherited from OGPBaseUmsError.
 */
package com.bralevo.ums.common.types.clientconfig;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

public class GetURLsError extends OGPBaseUmsError{

}
