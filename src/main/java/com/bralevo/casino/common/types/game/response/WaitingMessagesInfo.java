/*
 * Groups five lists of waiting items (logins, alerts, dialogs, dialog messages and toasters), each
 * with its own element type, into one IInfo result. Each list is stored by reference through its
 * public field or setter, and any of them may be null, so a consumer must check each before
 * iterating. It has no parent state to include, so toString prints only the five lists in
 * declaration order.
 */
package com.bralevo.casino.common.types.game.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.List;

public class WaitingMessagesInfo implements IInfo {

	/**
	 * Fixes the serialization version, so serialized forms written with this value stay readable
	 * while it is unchanged.
	 */
	public static final long serialVersionUID = -705601525640132112L;

	public List<WaitingLoginData> waitingLogins;
	public List<WaitingAlertData> waitingAlerts;
	public List<WaitingDialogData> waitingDialogs;
	public List<WaitingDialogMessageData> waitingDialogMessages;
	/**
	 * The field name ends in ToasterMessages while its element type is WaitingToasterData; the
	 * accessors follow the field name.
	 */
	public List<WaitingToasterData> waitingToasterMessages;

	public List<WaitingAlertData> getWaitingAlerts() {
		return waitingAlerts;
	}

	public List<WaitingDialogMessageData> getWaitingDialogMessages() {
		return waitingDialogMessages;
	}

	public List<WaitingDialogData> getWaitingDialogs() {
		return waitingDialogs;
	}

	public List<WaitingLoginData> getWaitingLogins() {
		return waitingLogins;
	}

	public List<WaitingToasterData> getWaitingToasterMessages() {
		return waitingToasterMessages;
	}

	public void setWaitingAlerts(List<WaitingAlertData> waitingAlerts) {
		this.waitingAlerts = waitingAlerts;
	}

	public void setWaitingDialogMessages(List<WaitingDialogMessageData> waitingDialogMessages) {
		this.waitingDialogMessages = waitingDialogMessages;
	}

	public void setWaitingDialogs(List<WaitingDialogData> waitingDialogs) {
		this.waitingDialogs = waitingDialogs;
	}

	public void setWaitingLogins(List<WaitingLoginData> waitingLogins) {
		this.waitingLogins = waitingLogins;
	}

	public void setWaitingToasterMessages(List<WaitingToasterData> waitingToasterMessages) {
		this.waitingToasterMessages = waitingToasterMessages;
	}

	@Override
	@GwtIncompatible
	public String toString() {
		// Each list prints through its own toString, so a null list appears as "null".
		return new StringBuilder().append("WaitingMessagesInfo[")
		 	   .append("waitingLogins=").append(waitingLogins).append(", ")
		 	   .append("waitingAlerts=").append(waitingAlerts).append(", ")
		 	   .append("waitingDialogs=").append(waitingDialogs).append(", ")
		 	   .append("waitingDialogMessages=").append(waitingDialogMessages).append(", ")
		 	   .append("waitingToasterMessages=").append(waitingToasterMessages).append(']')
		 	   .toString();
	}

}
