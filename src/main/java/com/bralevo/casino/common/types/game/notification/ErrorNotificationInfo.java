/*
 * Carries an error code and params laid out as alternating key and value entries, so a reader
 * pairs entry 0 with 1, 2 with 3 and so on; in the example, the key behaviour has the value
 * logout.
 */
package com.bralevo.casino.common.types.game.notification;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IInfo;

import java.util.ArrayList;

/**
 * Payload of the casino ErrorNotification: the server's error code and its params, a flat
 * key/value list (["message", "Text", "behaviour", "logout"]).
 */
public class ErrorNotificationInfo implements IInfo {

	private static final long serialVersionUID = 1L;

	public int errorCode;

	/**
	 * Starts as an empty list, so a default-built instance has no params rather than a null list;
	 * the setter and the two-argument constructor can still store null.
	 */
	public ArrayList<String> errorParams = new ArrayList<String>();

	public ErrorNotificationInfo() {
	}

	public ErrorNotificationInfo(int errorCode, ArrayList<String> errorParams) {
		this.errorCode = errorCode;
		// Keeps the caller's list itself, not a copy, so later changes to that list show here.
		this.errorParams = errorParams;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public ArrayList<String> getErrorParams() {
		return errorParams;
	}

	public void setErrorParams(ArrayList<String> errorParams) {
		this.errorParams = errorParams;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		return "ErrorNotificationInfo [errorCode=" + errorCode + ", errorParams=" + errorParams + "]";
	}
}
