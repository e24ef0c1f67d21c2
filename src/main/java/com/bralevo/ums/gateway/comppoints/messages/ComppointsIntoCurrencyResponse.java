/*
 * Carries a ComppointsIntoCurrencyInfo payload under the UMSComppointsIntoCurrencyResponse id.
 * Unlike the other responses, it has only the no-argument constructor, so the payload is supplied
 * afterwards through setData.
 */
package com.bralevo.ums.gateway.comppoints.messages;

import com.bralevo.core.messages.api.DataResponseMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.comppoints.response.ComppointsIntoCurrencyInfo;

public class ComppointsIntoCurrencyResponse extends DataResponseMessage<ComppointsIntoCurrencyInfo>{
	
	private static final long serialVersionUID = 677951866110647009L;
	
	public static final int ID = MessagesEnum.UMSComppointsIntoCurrencyResponse.getId();

	public ComppointsIntoCurrencyResponse() {
		super(ID);
	}

	/** Stores the given conversion result. */
	@Override
	public void setData(ComppointsIntoCurrencyInfo data) {
		super.setData(data);
	}
	
}
