/*
 * Marks an action with no payload beyond what ActionDataInfo holds. It declares no fields, so
 * toString prints an empty list.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

public class ActionIpChangedInfo extends ActionDataInfo {

	public static final long serialVersionUID = 1L;

	public ActionIpChangedInfo() {
	}

	@Override
	public String toString() {
		return "ActionIpChangedInfo []";
	}

}
