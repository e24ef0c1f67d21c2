/*
 * Request sent back after an action-closed notification, holding the reply address bytes under the
 * matching response id. Unlike the notification itself, it extends RequestMessage rather than
 * DataResponseMessage.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.core.messages.api.RequestMessage;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.ums.common.types.authentication.notificationresponse.INotifyActionClosedNotificationResponse;

public class NotifyActionClosedNotificationResponse extends RequestMessage
		implements
			INotifyActionClosedNotificationResponse {

	private static final long serialVersionUID = -6197671234014446328L;
	
	public static final Integer ID = MessagesEnum.UMSNotifyActionClosedNotificationResponse.getId();    

	
	/**
	 * Stored by reference; the no-argument constructor leaves it null until setReplyToAddress is
	 * called.
	 */
	private byte[] replyToAddress;
	
    public NotifyActionClosedNotificationResponse() {
        super(ID);
    }
    
    public NotifyActionClosedNotificationResponse(byte[] replyToAddress) {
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
        return "NotifyActionClosedNotificationResponse [" + super.toString() + "]";
    }
}
