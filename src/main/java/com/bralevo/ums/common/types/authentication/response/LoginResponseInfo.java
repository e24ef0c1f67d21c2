/*
 * Result of a login: a session token with its expiry time and maximum idle period, the previous
 * login time, session validation data, player identity fields, currency, a real-mode flag, a
 * remember-me token and a list of ActionDataWrapper actions. All are public fields with accessors
 * over an AbstractCorrelationIdInfo base, and the class implements IData where the neighbouring
 * responses implement IInfo. toString masks both tokens, and a copy constructor carries over only
 * the session-related subset of another instance.
 */
package com.bralevo.ums.common.types.authentication.response;

import com.bralevo.core.common.types.api.IData;
import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.api.AbstractCorrelationIdInfo;
import com.bralevo.system.common.types.api.security.authentication.ValidationDataInfo;
import com.bralevo.ums.common.types.authentication.notification.pojo.ActionDataWrapper;

import java.util.List;

public class LoginResponseInfo extends AbstractCorrelationIdInfo implements IData {

    public String sessionToken; // ID of Player Session
    public String sessionTokenExpirationTime;
    public Integer sessionTokenMaxIdlePeriod;
    public String previousLoginTime;
    /**
     * Exposed through getValidationInfo and setValidationInfo, whose names differ from this
     * field's, so a search by the field name misses them.
     */
    public ValidationDataInfo sessionValidationData;
    public String username;
    public String loginName;
    public Long playerCode;
    public String currencyCode;
    /**
     * Boxed Boolean: null means unset, which is distinct from false.
     */
    public Boolean realMode;
    public String rememberMeToken;
    /**
     * Stored by reference; the setter neither copies the list nor checks it for null.
     */
    public List<ActionDataWrapper> actions;

    public List<ActionDataWrapper> getActions() {
        return actions;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public Long getPlayerCode() {
        return playerCode;
    }

    public String getPreviousLoginTime() {
        return previousLoginTime;
    }

    public Boolean getRealMode() {
        return realMode;
    }

    public String getRememberMeToken() {
        return rememberMeToken;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSessionTokenExpirationTime() {
        return sessionTokenExpirationTime;
    }

    public Integer getSessionTokenMaxIdlePeriod() {
        return sessionTokenMaxIdlePeriod;
    }

    public String getUsername() {
        return username;
    }

    public ValidationDataInfo getValidationInfo() {
        return sessionValidationData;
    }

    public void setActions(List<ActionDataWrapper> actions) {
        this.actions = actions;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setPlayerCode(Long playerCode) {
        this.playerCode = playerCode;
    }

    public void setPreviousLoginTime(String previousLoginTime) {
        this.previousLoginTime = previousLoginTime;
    }

    public void setRealMode(Boolean realMode) {
        this.realMode = realMode;
    }

    public void setRememberMeToken(String rememberMeToken) {
        this.rememberMeToken = rememberMeToken;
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

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValidationInfo(ValidationDataInfo sessionValidationData) {
        this.sessionValidationData = sessionValidationData;
    }

    @Override
    public String toString() {
        // Both tokens pass through SecurityUtils.getMaskedValue instead of being concatenated raw;
        // every other field, including sessionValidationData, is printed through its own toString.
        return "LoginResponseInfo [sessionToken=" + SecurityUtils.getMaskedValue(sessionToken) + ", sessionTokenExpirationTime="
                + sessionTokenExpirationTime + ", sessionTokenMaxIdlePeriod=" + sessionTokenMaxIdlePeriod
                + ", previousLoginTime=" + previousLoginTime + ", sessionValidationData=" + sessionValidationData
                + ", username=" + username + ", loginName=" + loginName + ", playerCode=" + playerCode
                + ", currencyCode=" + currencyCode + ", realMode=" + realMode + ", rememberMeToken=" + SecurityUtils.getMaskedValue(rememberMeToken)
                + ", actions=" + actions + ", [" + super.toString() + "]" + "]";
    }


    /**
     * Copies only sessionToken, previousLoginTime, the validation data, username, the expiration
     * time and the max idle period; loginName, playerCode, currencyCode, realMode, rememberMeToken
     * and actions stay null. A null argument yields an instance with every field declared here
     * null. Copied values are shared references, so the ValidationDataInfo object is the same one
     * the source holds.
     */
    public LoginResponseInfo(LoginResponseInfo sessionInfo) {
        if (sessionInfo != null) {
            setSessionToken(sessionInfo.getSessionToken());
            setPreviousLoginTime(sessionInfo.getPreviousLoginTime());
            setValidationInfo(sessionInfo.getValidationInfo());
            setUsername(sessionInfo.getUsername());
            setSessionTokenExpirationTime(sessionInfo.getSessionTokenExpirationTime());
            setSessionTokenMaxIdlePeriod(sessionInfo.getSessionTokenMaxIdlePeriod());
        }
    }

    /**
     * The explicit super() call is the same as the implicit one; all fields declared here start
     * null.
     */
    public LoginResponseInfo() {
        super();
    }


}
