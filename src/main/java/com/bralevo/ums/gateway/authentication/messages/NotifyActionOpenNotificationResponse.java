/*
 * Request sent back after an action-open notification, holding the reply address bytes under the
 * matching response id. Like its closed counterpart, it extends RequestMessage.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.notificationresponse.INotifyActionOpenNotificationResponse;

public class NotifyActionOpenNotificationResponse extends RequestMessage
		implements
			INotifyActionOpenNotificationResponse {

	private static final long serialVersionUID = 7311643745133696028L;
	
	public static final Integer ID = MessagesEnum.UMSNotifyActionOpenNotificationResponse.getId();    
	
	/**
	 * Stored by reference; the no-argument constructor leaves it null until setReplyToAddress is
	 * called.
	 */
	private byte[] replyToAddress;
	
    public NotifyActionOpenNotificationResponse() {
        super(ID);
    }
    
    public NotifyActionOpenNotificationResponse(byte[] replyToAddress) {
        super(ID);
        this.replyToAddress = replyToAddress;
    }
    
	@Override
	public byte[] getReplyToAddress() {
		return replyToAddress;
	}
	
	public void setReplyToAddress(byte[] replyToAddress) {
		this.replyToAddress = replyToAddress;
	}
	
    @Override
    public String toString() {
        // Only the parent's text goes inside the brackets; the reply address bytes are not
        // printed.
        return "NotifyActionOpenNotificationResponse [" + super.toString() + "]";
    }

}
