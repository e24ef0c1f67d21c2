/*
 * Carries one htcommand string as an action payload on top of ActionDataInfo. The one-argument
 * constructor sets it, and the empty one leaves it null.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.ums.common.types.authentication.ActionDataInfo;

public class ActionHtCommandMessageInfo extends ActionDataInfo {

	public String htcommand;

	public ActionHtCommandMessageInfo() {
	}

	public ActionHtCommandMessageInfo(String htcommand) {
		this.htcommand = htcommand;
	}

	public String getHtcommand() {
		return htcommand;
	}

	public void setHtcommand(String htcommand) {
		this.htcommand = htcommand;
	}

	@Override
	public String toString() {
		return "ActionHtCommandMessageInfo [htcommand=" + htcommand + "]";
	}

}
