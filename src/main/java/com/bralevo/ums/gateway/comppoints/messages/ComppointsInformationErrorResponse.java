/*
 * Wraps a ComppointsInformationError payload in a response message tagged with the
 * UMSComppointsInformationErrorResponse id. One constructor passes only the id to the superclass,
 * and the other passes the id and the payload together.
 */
package com.bralevo.ums.gateway.comppoints.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.comppoints.response.ComppointsInformationError;

public class ComppointsInformationErrorResponse extends DataResponseMessage<ComppointsInformationError> {

	private static final long serialVersionUID = 3510329387790827798L;

	public static final int ID = MessagesEnum.UMSComppointsInformationErrorResponse.getId();

    public ComppointsInformationErrorResponse() {
        super(ID);
    }

    public ComppointsInformationErrorResponse(ComppointsInformationError data) {
        super(ID, data);
    }
}
