/*
 * Adds nothing to OGPBaseUmsgwError except a fixed serialVersionUID, giving this error its own
 * type.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SetPlayerGameTypeSelfExclusionError extends OGPBaseUmsgwError {

    public static final long serialVersionUID = 1L;

}
