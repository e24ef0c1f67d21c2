/*
 * Carries a notice that an action was opened in a window session: the action's payload in an
 * ActionDataWrapper, an optional NotificationDataWrapper, the actionId and the windowSessionId. It
 * exposes getWindowSessionId for IWindowSessionSupportNotification and keeps a message id and a
 * reply address under UserExclude. The three-argument constructor fills the action, the id and the
 * session. The notification, the message id and the reply address are left for their setters.
 */
package com.bralevo.ums.common.types.authentication.notification;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.gateway.protocols.json.UserExclude;
import com.bralevo.system.common.types.galaxy.IWindowSessionSupportNotification;
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionDataWrapper;
import com.bralevo.ums.common.types.authentication.notification.pojo.NotificationDataWrapper;

public class NotifyActionOpenInfo implements IInfo, IWindowSessionSupportNotification {

	public static final long serialVersionUID = -7660253943081872532L;

	public ActionDataWrapper action;
	/**
	 * Left null by both constructors, so a reader must handle its absence unless setNotification
	 * was called.
	 */
	public NotificationDataWrapper notification;
	public String actionId;
	public String windowSessionId;
	@UserExclude
	public Long galaxyMessageId;
	@UserExclude
	public byte[] replyToAddress;

	public NotifyActionOpenInfo() {
	}

	/**
	 * Stores the wrapper reference as given, so later changes to that wrapper's public slots show
	 * through this notice.
	 */
	public NotifyActionOpenInfo(ActionDataWrapper action, String actionId, String windowSessionId) {
		this.action = action;
		this.actionId = actionId;
		this.windowSessionId = windowSessionId;
	}

	public ActionDataWrapper getAction() {
		return action;
	}

	public String getActionId() {
		return actionId;
	}

	public Long getGalaxyMessageId() {
		return galaxyMessageId;
	}

	public NotificationDataWrapper getNotification() {
		return notification;
	}

	public byte[] getReplyToAddress() {
		return replyToAddress;
	}

	@Override
	public String getWindowSessionId() {
		return windowSessionId;
	}

	public void setAction(ActionDataWrapper action) {
		this.action = action;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public void setGalaxyMessageId(Long galaxyMessageId) {
		this.galaxyMessageId = galaxyMessageId;
	}

	public void setNotification(NotificationDataWrapper notification) {
		this.notification = notification;
	}

	public void setReplyToAddress(byte[] replyToAddress) {
		this.replyToAddress = replyToAddress;
	}

	public void setWindowSessionId(String windowSessionId) {
		this.windowSessionId = windowSessionId;
	}

	@Override
	public String toString() {
		return "NotifyActionOpenInfo [action=" + action + ", notification=" + notification + ", actionId="
				+ actionId + ", windowSessionId=" + windowSessionId + ", galaxyMessageId=" + galaxyMessageId
				+ ", replyToAddress=" + replyToAddress + "]";
	}


}
