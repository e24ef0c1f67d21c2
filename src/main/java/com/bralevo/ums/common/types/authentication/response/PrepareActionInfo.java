/*
 * Response that pairs a token and a challenge with a list of missing key-value parameters on top
 * of the correlation-id data. The three fields are public and have plain accessors. toString sends
 * token and challenge through SecurityUtils before printing them.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.system.common.types.api.security.authentication.requests.StringKeyValuePair;

import java.util.List;

public class PrepareActionInfo extends AbstractCorrelationIdInfo implements IInfo {
	public static final long serialVersionUID = 1L;

	/**
	 * Each StringKeyValuePair prints through its own toString, since the list is appended
	 * directly.
	 */
	public List<StringKeyValuePair> missingParameters;
	public String token;
	public String challenge;

	public String getChallenge() {
		return challenge;
	}

	public List<StringKeyValuePair> getMissingParameters() {
		return missingParameters;
	}

	public String getToken() {
		return token;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}

	public void setMissingParameters(List<StringKeyValuePair> missingParameters) {
		this.missingParameters = missingParameters;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		// challenge and token are passed through SecurityUtils.getMaskedValue.
		// missingParameters prints as stored, so new fields need their own masking decision.
		return new StringBuilder("PrepareActionInfo [").append("missingParameters=").append(missingParameters).append(", token=")
				.append(getMaskedValue(token)).append(", challenge=").append(getMaskedValue(challenge)).append(", [")
				.append(super.toString()).append("]").append("]").toString();
	}

	/**
	 * Single place where masking is delegated, so both token and challenge get exactly the same
	 * treatment.
	 */
	private String getMaskedValue(String param) {
		return SecurityUtils.getMaskedValue(param);
	}

}
