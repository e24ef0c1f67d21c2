/*
 * Carries a ValidationDataInfo as the payload of an action that asks for session validation. An
 * instance is built either empty or around a given validation object.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;
import com.bralevo.ums.common.types.authentication.ActionDataInfo;

public class ActionNotifySessionValidationRequiredMessageInfo extends ActionDataInfo {

	public ValidationDataInfo validatingInfo;

	public ActionNotifySessionValidationRequiredMessageInfo() {
	}

	/**
	 * Keeps the passed reference itself. A null argument leaves validatingInfo null, and toString
	 * then prints null.
	 */
	public ActionNotifySessionValidationRequiredMessageInfo(ValidationDataInfo validatingInfo) {
		this.validatingInfo = validatingInfo;
	}

	public ValidationDataInfo getValidatingInfo() {
		return validatingInfo;
	}

	public void setValidatingInfo(ValidationDataInfo validatingInfo) {
		this.validatingInfo = validatingInfo;
	}

	@Override
	public String toString() {
		return "ActionNotifySessionValidationRequiredMessageInfo [validatingInfo=" + validatingInfo + "]";
	}

}
