/*
 * Answers a logout notification by carrying a reply address back as raw bytes, under the logout
 * notification response id from MessagesEnum.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.AbstractUMSRequest;
import com.bralevo.ums.common.types.authentication.notificationresponse.ILogoutNotificationResponse;

import java.util.Arrays;

public class LogoutNotificationResponse extends AbstractUMSRequest
		implements ILogoutNotificationResponse {
	
	private static final long serialVersionUID = -6152937031042626216L;
	
	public static final Integer ID = MessagesEnum.UMSLogoutNotificationResponse.getId();

    /**
     * Held by reference: the array passed in is stored and returned as is, so a caller's later
     * changes to it show up in the message.
     */
    private byte[] replyToAddress;

    public LogoutNotificationResponse() {
        super(ID);
    }

    public LogoutNotificationResponse(byte[] replyToAddress) {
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
        // Arrays.toString lists the bytes as signed decimals, e.g. [1, -2], and prints null when
        // no address was set.
        return "LogoutNotificationResponse [replyToAddress="
                + Arrays.toString(replyToAddress) + "]";
    }

}
