/*
 * Error response for setting automatic withdrawal limits; it adds no state to the base error.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SetPlayerAutomaticWithdrawLimitsError extends OGPBaseUmsgwError{

    /**
     * If Java serialization is used, streams must carry this exact value to deserialize.
     */
    public static final long serialVersionUID = -3699886107430966476L;

}
