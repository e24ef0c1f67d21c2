package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

/**
 * Result of a challenge answer: a token and its expiration time, both kept as text without
 * parsing.
 */
public class ValidateChallengeAnswerInfo extends AbstractCorrelationIdInfo implements IInfo {
	public String token;
	public String expirationTime;

	public String getExpirationTime() {
		return expirationTime;
	}

	public String getToken() {
		return token;
	}

	public void setExpirationTime(String expirationTime) {
		this.expirationTime = expirationTime;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		// Nothing is masked here. token prints in full, unlike the masked challenge in
		// PrepareActionInfo.
		StringBuilder append = new StringBuilder("ValidateChallengeAnswerInfo [").
				append("token=").
				append(token).
				append(", expirationTime=").
				append(expirationTime).
				append(", [").
				append(super.toString()).
				append("]");
		return append.append("]").toString();
	}

}
