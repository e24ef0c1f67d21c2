/*
 * Carries a notice that the action identified by actionId was closed within the window session
 * windowSessionId. It implements IWindowSessionSupportNotification through getWindowSessionId,
 * alongside IInfo. The two UserExclude fields hold a message id and a reply address, which are
 * filled separately through their setters.
 */
package com.bralevo.ums.common.types.authentication.notification;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.gateway.protocols.json.UserExclude;
import com.bralevo.system.common.types.galaxy.IWindowSessionSupportNotification;

public class NotifyActionClosedInfo implements IInfo, IWindowSessionSupportNotification {

	public static final long serialVersionUID = -3924013546437853757L;

	public String actionId;
	public String windowSessionId;
	/**
	 * Neither this field nor replyToAddress is set by either constructor; both stay null until
	 * their setters run.
	 */
	@UserExclude
	public Long galaxyMessageId;
	@UserExclude
	public byte[] replyToAddress;

	public NotifyActionClosedInfo() {
	}

	public NotifyActionClosedInfo(String actionId, String windowSessionId) {
		this.actionId = actionId;
		this.windowSessionId = windowSessionId;
	}

	public String getActionId() {
		return actionId;
	}

	public Long getGalaxyMessageId() {
		return galaxyMessageId;
	}

	public byte[] getReplyToAddress() {
		return replyToAddress;
	}

	@Override
	public String getWindowSessionId() {
		return windowSessionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public void setGalaxyMessageId(Long galaxyMessageId) {
		this.galaxyMessageId = galaxyMessageId;
	}

	public void setReplyToAddress(byte[] replyToAddress) {
		this.replyToAddress = replyToAddress;
	}

	public void setWindowSessionId(String windowSessionId) {
		this.windowSessionId = windowSessionId;
	}

	@Override
	public String toString() {
		// replyToAddress is concatenated as an array, so its default Object form appears here
		// rather than its bytes.
		return "NotifyActionClosedNotificationInfo [actionId=" + actionId + ", windowSessionId=" + windowSessionId
				+ ", galaxyMessageId=" + galaxyMessageId + ", replyToAddress=" + replyToAddress + "]";
	}


}
