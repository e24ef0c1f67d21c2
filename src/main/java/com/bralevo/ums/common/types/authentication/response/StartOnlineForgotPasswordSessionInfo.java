/*
 * Response that starts a forgot-password session. It carries a session token with an expiration
 * time and a maximum idle period, a verification question, and a list of UserErrorData, on top of
 * the correlation-id data. Every field is public and has plain accessors without validation, so
 * any of them may be null. toString prints all five fields followed by the parent text in nested
 * brackets.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.system.common.types.galaxy.UserErrorData;

import java.util.List;

public class StartOnlineForgotPasswordSessionInfo extends AbstractCorrelationIdInfo implements IInfo {
	public static final long serialVersionUID = 1L;

	/**
	 * Printed only in masked form by toString.
	 */
	public String sessionToken;
	/**
	 * Kept as a string; this class never parses or checks it.
	 */
	public String sessionTokenExpirationTime;
	/**
	 * Boxed, so an unset value is null rather than zero.
	 */
	public Integer sessionTokenMaxIdlePeriod;
	/**
	 * Printed only in masked form by toString, like sessionToken.
	 */
	public String verificationQuestion;
	/**
	 * Each entry prints through its own toString; a null list prints as "null".
	 */
	public List<UserErrorData> userErrors;

	public String getSessionToken() {
		return sessionToken;
	}

	public String getSessionTokenExpirationTime() {
		return sessionTokenExpirationTime;
	}

	public Integer getSessionTokenMaxIdlePeriod() {
		return sessionTokenMaxIdlePeriod;
	}

	public List<UserErrorData> getUserErrors() {
		return userErrors;
	}

	public String getVerificationQuestion() {
		return verificationQuestion;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public void setSessionTokenExpirationTime(String sessionTokenExpirationTime) {
		this.sessionTokenExpirationTime = sessionTokenExpirationTime;
	}

	public void setSessionTokenMaxIdlePeriod(Integer sessionTokenMaxIdlePeriod) {
		this.sessionTokenMaxIdlePeriod = sessionTokenMaxIdlePeriod;
	}

	public void setUserErrors(List<UserErrorData> userErrors) {
		this.userErrors = userErrors;
	}

	public void setVerificationQuestion(String verificationQuestion) {
		this.verificationQuestion = verificationQuestion;
	}

	@Override
	public String toString() {
		// Only sessionToken and verificationQuestion are masked via SecurityUtils. The other fields
		// print as stored.
		StringBuilder builder = new StringBuilder("StartOnlineForgotPasswordSessionInfo [").
                append("sessionToken=").
                append(SecurityUtils.getMaskedValue(sessionToken)).
                append(", sessionTokenExpirationTime=").
                append(sessionTokenExpirationTime).
                append(", sessionTokenMaxIdlePeriod=").
                append(sessionTokenMaxIdlePeriod).
                append(", verificationQuestion=").
                append(SecurityUtils.getMaskedValue(verificationQuestion)).
                append(", userErrors=").
                append(userErrors).
                append(", [").
                append(super.toString()).
                append("]");

        // The closing bracket here pairs with the opening "[" of the class name; the "]" just
        // before it closes the parent section.
        return builder.append("]").toString();
	}

}
