/*
 * Error response for an action-status notification; it adds only its serialization id to the base
 * error.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class NotifyActionStatusError extends OGPBaseUmsgwError {

    public static final long serialVersionUID = 1L;
}
