/*
 * Empty OGPBaseUmsError subclass; it gets only the implicit no-argument constructor.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.system.common.types.galaxy.OGPBaseUmsError;

public class GetPlayerDepositLimitGalaxyError extends OGPBaseUmsError {
}
