/*
 * Error response for setting a payments user; it adds only a serialization id.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class SetPaymentsUserInfoError extends OGPBaseUmsgwError {

    public static final long serialVersionUID = 1L;

}
