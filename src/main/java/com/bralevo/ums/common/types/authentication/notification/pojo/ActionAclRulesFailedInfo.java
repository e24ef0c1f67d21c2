/*
 * Reports an action whose ACL rule checks failed, adding the list of failing rule parameters and a
 * UserErrorData to what ActionDataInfo carries.
 */
package com.bralevo.ums.common.types.authentication.notification.pojo;

import com.bralevo.system.common.types.galaxy.UserErrorData;
import com.bralevo.ums.common.types.authentication.ActionDataInfo;

import java.util.List;

public class ActionAclRulesFailedInfo extends ActionDataInfo {

	public static final long serialVersionUID = 1L;

	public List<String> failedAclRuleParameters;
	public UserErrorData userError;

	public ActionAclRulesFailedInfo() {
	}

	public List<String> getFailedAclRuleParameters() {
		return failedAclRuleParameters;
	}

	public UserErrorData getUserError() {
		return userError;
	}

	public void setFailedAclRuleParameters(List<String> failedAclRuleParameters) {
		this.failedAclRuleParameters = failedAclRuleParameters;
	}

	public void setUserError(UserErrorData userError) {
		this.userError = userError;
	}

	@Override
	public String toString() {
		// Only the two fields declared here are printed; nothing inherited from ActionDataInfo
		// appears, because super.toString is not called.
		return "ActionAclRulesFailedInfo [failedAclRuleParameters=" + failedAclRuleParameters + ", userError="
				+ userError + "]";
	}

}
