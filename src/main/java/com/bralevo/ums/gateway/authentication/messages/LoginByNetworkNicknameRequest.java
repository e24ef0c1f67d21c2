/*
 * Carries a login request that names the player by network nickname and password, along with the
 * client and device context held by the parent login request. The three fields of this class come
 * from the full constructor, or from setters after the no-argument constructor. toString keeps the
 * password itself out of the text.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.OGPSystemBaseLoginRequest;
import com.bralevo.ums.common.types.authentication.request.ILoginByNetworkNickname;

public class LoginByNetworkNicknameRequest extends OGPSystemBaseLoginRequest implements ILoginByNetworkNickname {
	private static final long serialVersionUID = -3771041558678203376L;
	
	/**
	 * Message type id taken from MessagesEnum; both constructors hand it to the parent, so every
	 * instance reports the same type.
	 */
	public static final Integer ID = MessagesEnum.UMSLoginByNetworkNicknameRequest.getId();
	
    private String nickname;
    private String password;
    private String systemId;

    public LoginByNetworkNicknameRequest() {
        super(ID);
    }
    
	public LoginByNetworkNicknameRequest(String nickname, String password, String clientPlatform, 
            String clientType, String clientVersion, int realMode, String ipAddress, 
            String languageCode, String kioskCode, String clientSkin, String timeZoneId, 
            String casinoName, String systemId, Integer errorLevel, String deviceType, 
            String deliveryPlatform, String deviceBrowser, String osName, String osVersion, 
            String gameType, String gameTypePrefix, String clientChannel) {
		// systemId stays in this class rather than going to the parent, and the two parent
		// arguments after osVersion are given as null.
		super(ID, clientPlatform, clientType, clientVersion, realMode, ipAddress,	languageCode, 
				kioskCode, clientSkin, timeZoneId, casinoName, errorLevel, deviceType, 
				deliveryPlatform, deviceBrowser, osName, osVersion, null, null, gameType, gameTypePrefix, clientChannel);
		this.nickname = nickname;
		this.password = password;
		this.systemId = systemId;
	}

	@Override
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

    @Override
    public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LoginByNetworkNicknameRequest [nickname=");
		builder.append(nickname);
		builder.append(", password=");
		// Prints only the password length between markers: "secret1" gives pass-**7**, and both
		// null and empty give pass-**0**.
		builder.append("pass-**");
		builder.append(password == null ? 0 : password.length());
		builder.append("**");
		builder.append(", systemId=");
		builder.append(systemId);
		builder.append(", ");
		builder.append(super.toString());
		builder.append("]");
		return builder.toString();
	}

	@Override
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
}
