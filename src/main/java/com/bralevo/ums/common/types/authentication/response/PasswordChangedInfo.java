/*
 * Response holding a list of ActionDataWrapper entries on top of the correlation-id data inherited
 * from AbstractCorrelationIdInfo.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionDataWrapper;

import java.util.List;

public class PasswordChangedInfo extends AbstractCorrelationIdInfo implements IInfo {
	public List<ActionDataWrapper> actions;

	public List<ActionDataWrapper> getActions() {
		return actions;
	}

	public void setActions(List<ActionDataWrapper> actions) {
		this.actions = actions;
	}

	@Override
	public String toString() {
		// Produces "PasswordChangedInfo [actions=<list>, [<parent>]]"; a null list prints as
		// "null".
		return new StringBuilder("PasswordChangedInfo [").append("actions=").append(actions).append(", [").append(super.toString())
				.append("]").append("]").toString();
	}
}
