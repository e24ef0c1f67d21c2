/*
 * Carries a ComppointsInformationInfo payload under the UMSComppointsInformationResponse id. One
 * constructor passes only the id to the superclass, and the other also hands over the payload.
 */
package com.bralevo.ums.gateway.comppoints.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.comppoints.response.ComppointsInformationInfo;

public class ComppointsInformationResponse extends DataResponseMessage<ComppointsInformationInfo> {

	private static final long serialVersionUID = -7962784873177701860L;

	public static final int ID = MessagesEnum.UMSComppointsInformationResponse.getId();

    public ComppointsInformationResponse() {
        super(ID);
    }

    public ComppointsInformationResponse(ComppointsInformationInfo data) {
        super(ID, data);
    }
}
