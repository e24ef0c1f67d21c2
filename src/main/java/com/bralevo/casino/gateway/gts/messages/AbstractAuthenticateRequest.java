/*
 * Base for authentication requests that holds the player, casino, client, device and stake details
 * as public fields with plain getters and setters. Each subclass supplies its own message ID
 * through the constructor. Setters store values exactly as given, and toString lists every field
 * before the parent's output.
 */
package com.bralevo.casino.gateway.gts.messages;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.messages.api.RequestMessage;

public abstract class AbstractAuthenticateRequest extends RequestMessage {

	public static final long	serialVersionUID	= 6056911371710102297L;
	public String userName;
	public String casinoName;
	public String clientPlatform;
	public String clientType;
	public String clientVersion;
	public String playFor;
	/**
	 * Primitive long, so an unset maxWinnings reads as 0 rather than null; the same holds for
	 * minStake and maxStake.
	 */
	public long maxWinnings;
	public String deviceId;
	public long minStake;
	public long maxStake;
	public String gameTitle;

	/**
	 * The subclass passes the ID that says which authentication message this is.
	 */
	public AbstractAuthenticateRequest(Integer messageId) {
		super(messageId);
	}

	public String getCasinoName() {
		return casinoName;
	}

	public String getClientPlatform() {
		return clientPlatform;
	}

	public String getClientType() {
		return clientType;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getGameTitle() {
		return gameTitle;
	}

	/**
	 * Returns 0 when setMaxStake was never called.
	 */
	public long getMaxStake() {
		return maxStake;
	}

	public long getMaxWinnings() {
		return maxWinnings;
	}

	public long getMinStake() {
		return minStake;
	}

	public String getPlayFor() {
		return playFor;
	}

	public String getUserName() {
		return userName;
	}

	public void setCasinoName(String casinoName) {
		this.casinoName = casinoName;
	}

	public void setClientPlatform(String clientPlatform) {
		this.clientPlatform = clientPlatform;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setGameTitle(String gameTitle) {
		this.gameTitle = gameTitle;
	}

	public void setMaxStake(long maxStake) {
		this.maxStake = maxStake;
	}

	public void setMaxWinnings(long maxWinnings) {
		this.maxWinnings = maxWinnings;
	}

	public void setMinStake(long minStake) {
		this.minStake = minStake;
	}

	public void setPlayFor(String playFor) {
		this.playFor = playFor;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@GwtIncompatible
	@Override
	public String toString() {
		// Prints every field, userName and deviceId included, followed by the parent's toString.
		return "AbstractAuthenticateRequest [userName=" + userName + ", casinoName=" + casinoName + ", clientPlatform="
				+ clientPlatform + ", clientType=" + clientType + ", clientVersion=" + clientVersion + ", playFor="
				+ playFor + ", maxWinnings=" + maxWinnings + ", deviceId=" + deviceId + ", minStake=" + minStake
				+ ", maxStake=" + maxStake + ", gameTitle=" + gameTitle + ", " + super.toString() + "]";
	}
}
