/*
 * Subclass of OGPBaseUmsgwError that declares only a serialVersionUID of 1.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetTopWinnersError extends OGPBaseUmsgwError {

    public static final long serialVersionUID = 1L;
}
