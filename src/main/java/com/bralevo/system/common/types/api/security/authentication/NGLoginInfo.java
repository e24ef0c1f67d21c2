/*
 * Mutable bean holding login-related details such as credit, nickname, currency, VIP level, terms
 * versions and flags, filled through setters and read through getters. Several fields have two
 * setters that write the same value, and toString prints every field but masks the secret key.
 */
package com.bralevo.system.common.types.api.security.authentication;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.game.GameMode;

import java.util.List;

public class NGLoginInfo implements IInfo {
	/**
	 * Primitive, so it reads false until set, yet its getter and setter use Boolean:
	 * setNeedPasswordChange(null) throws NullPointerException on unboxing.
	 */
	private boolean needPasswordChange;
	private String secretKey;
	/**
	 * This and the other object-typed flags stay null until set, unlike the primitive
	 * needPasswordChange, credit and vipLevel, which start at false or 0.
	 */
	private Boolean nickNameChanged;
	private long credit;
	private String nickname;
	/**
	 * Stored and returned as the same list reference, since setBrokenGames does not copy it, so
	 * later changes to the caller's list show here.
	 */
	private List<String> brokenGames;
	private String currency;
	private int vipLevel;
	private String currentTacVersion;
	private String acceptedTacVersion;
	private String currentTacUrl;
	private GameMode mode;
	private Boolean isFirstLogin;
	private Boolean disableGaming;
	private String userName;
	private String lastLoginTime;
	private Boolean isBegginerUser;

	/**
	 * Autoboxes the primitive field, so this never returns null.
	 */
	public Boolean getNeedPasswordChange() {
		return needPasswordChange;
	}

	public void setNeedPasswordChange(Boolean needChange) {
		this.needPasswordChange = needChange;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public Boolean getNickNameChanged() {
		return nickNameChanged;
	}
	public long getCredit() {
		return credit;
	}
	public String getNickname() {
		return nickname;
	}
	public List<String> getBrokenGames() {
		return brokenGames;
	}
	public String getCurrency() {
		return currency;
	}
	public int getVipLevel() {
		return vipLevel;
	}
	public String getCurrentTacVersion() {
		return currentTacVersion;
	}
	public String getAcceptedTacVersion() {
		return acceptedTacVersion;
	}
	public String getCurrentTacUrl() {
		return currentTacUrl;
	}
	public GameMode getMode() {
		return mode;
	}
	public Boolean getIsFirstLogin() {
		return isFirstLogin;
	}
	public Boolean getDisableGaming() {
		return disableGaming;
	}
	public String getUserName() {
		return userName;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}
	public Boolean getIsBegginerUser() {
		return isBegginerUser;
	}
	public void setCredit(long credit) {
		this.credit = credit;
	}
	/**
	 * Writes the same field as setNickname, so whichever of the two runs last decides the value.
	 */
	public void setNickName(String nickName) {
		this.nickname = nickName;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setCurrentTacVersion(String currentTacVersion) {
		this.currentTacVersion = currentTacVersion;
	}
	public void setAcceptedTacVersion(String acceptedTacVersion) {
		this.acceptedTacVersion = acceptedTacVersion;
	}
	public void setCurrentTacUrl(String currentTacUrl) {
		this.currentTacUrl = currentTacUrl;
	}
	public void setBrokenGames(List<String> brokenGames) {
		this.brokenGames = brokenGames;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}
	/**
	 * These three setters write the same fields as setCurrentTacVersion, setAcceptedTacVersion and
	 * setCurrentTacUrl, so for each pair the later call wins.
	 */
	public void setCurrentTermsAndConditionsVersion(String tcVersion) {
		this.currentTacVersion	= tcVersion;
	}
	public void setAcceptedTermsAndConditionsVersion(String tcVersionClient) {
		this.acceptedTacVersion	= tcVersionClient;
	}
	public void setCurrentTermsAndConditionsUrl(String tcUrl) {
		this.currentTacUrl	= tcUrl;
	}
	public void setMode(GameMode mode) {
		this.mode = mode;
	}
	public void setIsFirstLogin(Boolean firstLogin) {
		this.isFirstLogin = firstLogin;
	}
	public void setDisableGaming(Boolean disableGaming) {
		this.disableGaming = disableGaming;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * Kept as the string given, with no parsing or format check here.
	 */
	public void setLastLoginTime(String loginTime) {
		this.lastLoginTime = loginTime;
	}
	public void setIsBegginerUser(Boolean begginerUser) {
		this.isBegginerUser = begginerUser;
	}
	public void setNickNameChanged(Boolean nickNameChanged) {
		this.nickNameChanged = nickNameChanged;
	}

	/**
	 * Every field is printed. secretKey appears as "****" when set and as null when unset, so the
	 * key text itself never appears; nickname is labelled nickName, and currentTacUrl is labelled
	 * currentTermsAndConditionsUrl.
	 */
	@Override
	public String toString() {
		StringBuilder builder	= new StringBuilder();
		
		builder
				.append("NGLoginInfo [")
				.append("needPasswordChange=").append(needPasswordChange)
				.append(", secretKey=").append(secretKey == null ? null : "****")
				.append(", nickNameChanged=").append(nickNameChanged)
				.append(", credit=").append(credit)
				.append(", nickName=").append(nickname)
				.append(", brokenGames=").append(brokenGames)
				.append(", currency=").append(currency)
				.append(", vipLevel=").append(vipLevel)
				.append(", currentTacVersion=").append(currentTacVersion)
				.append(", acceptedTacVersion=").append(acceptedTacVersion)
				.append(", currentTermsAndConditionsUrl=").append(currentTacUrl)
				.append(", mode=").append(mode)
				.append(", isFirstLogin=").append(isFirstLogin)
				.append(", disableGaming=").append(disableGaming)
				.append(", userName=").append(userName)
				.append(", lastLoginTime=").append(lastLoginTime)
				.append(", isBegginerUser=").append(isBegginerUser)
				.append("]");
		
		return builder.toString();
	}
}
