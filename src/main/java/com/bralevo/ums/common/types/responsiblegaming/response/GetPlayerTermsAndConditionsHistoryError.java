/*
 * Subclass of OGPBaseUmsgwError whose only member is a fixed serialVersionUID.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.ums.common.types.authentication.response.OGPBaseUmsgwError;

public class GetPlayerTermsAndConditionsHistoryError extends OGPBaseUmsgwError {

    public static final long serialVersionUID = 8456177309685244757L;
}
