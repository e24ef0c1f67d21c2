/*
 * Response message that carries a SystemError as its data. Both constructors tag it with the
 * BadResponseErrorMessage id (34002); the no-argument one leaves the payload unset.
 */
package com.bralevo.gateway.api.messages;

import com.bralevo.core.common.types.api.SystemError;
import com.bralevo.core.messages.api.DataResponseMessage;

public class BadResponseErrorMessage extends DataResponseMessage<SystemError> {
	private static final long serialVersionUID = 20130204L;
	public final static Integer ID = MessagesEnum.BadResponseErrorMessage.getId();
	
	public BadResponseErrorMessage(){
		super(ID);
	}
	
	public BadResponseErrorMessage(SystemError err){
		super(ID,err);
	}
	
}
