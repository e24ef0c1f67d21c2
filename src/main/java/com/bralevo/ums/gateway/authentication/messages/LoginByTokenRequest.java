/*
 * Carries a login request that names the player by user name and an existing session token, along
 * with the client and device context kept by the parent login request. Fields come from the full
 * constructor or from setters after the no-argument one. toString shows the token only in the form
 * that SecurityUtils.getMaskedToken returns.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.galaxy.SecurityUtils;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.OGPSystemBaseLoginRequest;
import com.bralevo.ums.common.types.authentication.request.ILoginByTokenRequestInfo;

public class LoginByTokenRequest extends OGPSystemBaseLoginRequest implements ILoginByTokenRequestInfo {

	private static final long serialVersionUID = 7402026479217310061L;

	public static final Integer ID = MessagesEnum.UMSLoginByTokenRequest.getId();

	private String userName;
	private String sessionToken;

	public LoginByTokenRequest() {
		super(ID);
	}
	
	public LoginByTokenRequest(String userName, String sessionToken, String clientPlatform, String clientType, 
            String clientVersion, int realMode, String ipAddress, String languageCode, 
            String kioskCode, String clientSkin, String timeZoneId, String casinoName, Integer errorLevel, 
            String deviceType, String deliveryPlatform, String deviceBrowser, String osName, String osVersion, String gameType,
            String gameTypePrefix, String clientChannel) {
		// Same parent call as the nickname login: only the client context goes up, with null for
		// the two arguments after osVersion, while user name and token stay here.
		super(ID, clientPlatform, clientType, clientVersion, realMode, ipAddress,	languageCode, 
				kioskCode, clientSkin, timeZoneId, casinoName, errorLevel, deviceType,
				deliveryPlatform, deviceBrowser, osName, osVersion, null, null, gameType, gameTypePrefix, clientChannel);
		this.userName = userName;
		this.sessionToken = sessionToken;
	}

	@Override
	public String getSessionToken() {
		return sessionToken;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	@Override
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Override
	public String toString(){
		// The raw token is never appended, only its masked form; the builder starts with room for
		// 64 chars and grows for longer text.
		String maskedSessionToken = SecurityUtils.getMaskedToken(sessionToken);
		return new StringBuilder(64).append("LoginByTokenRequest [sessionToken=").append(maskedSessionToken).
				append(", userName=").append(userName).append(", ").append(super.toString()).
				append("]").toString();
	}
	
}
