/*
 * Response carrying a token and its expiration time on top of the correlation-id data, with plain
 * accessors for both.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;

public class ValidateChallengeAnswerInfo extends AbstractCorrelationIdInfo implements IInfo {
	public String token;
	/**
	 * A plain string that this class never parses; it prints unmasked.
	 */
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
		// token is masked, as in PrepareActionInfo.
		StringBuilder builder = new StringBuilder("ValidateChallengeAnswerInfo [").
				append("token=").
				append(SecurityUtils.getMaskedValue(token)).
				append(", expirationTime=").
				append(expirationTime).
				append(", [").
				append(super.toString()).
				append("]");
		// Result e.g. "ValidateChallengeAnswerInfo [token=<masked>, expirationTime=e,
		// [<parent>]]".
		return builder.append("]").toString();
	}

}
