/*
 * Wraps a ComppointsIntoCurrencyError payload in a response message tagged with the
 * UMSComppointsIntoCurrencyErrorResponse id. One constructor passes only the id to the superclass,
 * and the other passes the id and the payload together.
 */
package com.bralevo.ums.gateway.comppoints.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.comppoints.response.ComppointsIntoCurrencyError;

public class ComppointsIntoCurrencyErrorResponse extends DataResponseMessage<ComppointsIntoCurrencyError> {
	
	private static final long serialVersionUID = -547634497418622310L;

	public static final int ID = MessagesEnum.UMSComppointsIntoCurrencyErrorResponse.getId();

    public ComppointsIntoCurrencyErrorResponse() {
        super(ID);
    }

    public ComppointsIntoCurrencyErrorResponse(ComppointsIntoCurrencyError data) {
        super(ID, data);
    }
    
}
