/*
 * Mutable request built field by field, where each client or device detail is a public field with
 * its own getter and setter. The message id is fixed at construction: this class takes it from
 * SystemLoginRequest, and a subclass passes its own through the protected constructor. toString
 * lists every field but masks the password through SecurityUtils.
 */
package com.bralevo.system.gateway.security.authentication.messages;

import com.bralevo.core.common.types.api.SecurityUtils;
import com.bralevo.system.common.types.api.game.GameMode;
import com.bralevo.system.common.types.messages.MessagesEnum;

/**
 * The system login with user name and password, in real money or fun mode, with the client and
 * device it comes from. Answered by LoginResponse or LoginErrorResponse.
 */
public class LoginRequest extends AbstractLoginRequest {

    private static final long serialVersionUID = 1L;

    /**
     * LoginWithTokenRequest declares its own ID, which hides this one, and passes it in through
     * the protected constructor.
     */
    public static final Integer ID = MessagesEnum.SystemLoginRequest.getId();

    public String userName;

    public String password;

    /**
     * The UMS login calls pass real mode as an int, but this request carries it as a GameMode.
     */
    public GameMode mode;

    public String clientVersion;

    public String languageCode;

    public String casinoName;

    public String deviceId;

    public String clientPlatform;

    public String clientType;

    public String deviceType;

    public String deliveryPlatform;

    public String deviceBrowser;

    public String osName;

    /**
     * A boxed Boolean, so besides true or false it may be left null, and toString then prints
     * null.
     */
    public Boolean waitingMessages;

    /**
     * Every field starts null, and the constructor checks nothing.
     */
    public LoginRequest() {
        super(ID);
    }

    /** For the login variants, which send their own message id. */
    protected LoginRequest(Integer id) {
        super(id);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The password stays plain text in this field, and only toString hides it.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public GameMode getMode() {
        return mode;
    }

    public void setMode(GameMode mode) {
        this.mode = mode;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getCasinoName() {
        return casinoName;
    }

    public void setCasinoName(String casinoName) {
        this.casinoName = casinoName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getClientPlatform() {
        return clientPlatform;
    }

    public void setClientPlatform(String clientPlatform) {
        this.clientPlatform = clientPlatform;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeliveryPlatform() {
        return deliveryPlatform;
    }

    public void setDeliveryPlatform(String deliveryPlatform) {
        this.deliveryPlatform = deliveryPlatform;
    }

    public String getDeviceBrowser() {
        return deviceBrowser;
    }

    public void setDeviceBrowser(String deviceBrowser) {
        this.deviceBrowser = deviceBrowser;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public Boolean getWaitingMessages() {
        return waitingMessages;
    }

    public void setWaitingMessages(Boolean waitingMessages) {
        this.waitingMessages = waitingMessages;
    }

    @Override
    public String toString() {
        // Only the password is masked; the user name, device id and all other fields appear in
        // full, followed by the superclass text.
        return "LoginRequest [userName=" + userName + ", password=" + SecurityUtils.getMaskedValue(password) + ", mode=" + mode + ", clientVersion=" + clientVersion + ", languageCode=" + languageCode + ", casinoName=" + casinoName + ", deviceId=" + deviceId + ", clientPlatform=" + clientPlatform + ", clientType=" + clientType + ", deviceType=" + deviceType + ", deliveryPlatform=" + deliveryPlatform + ", deviceBrowser=" + deviceBrowser + ", osName=" + osName + ", waitingMessages=" + waitingMessages + ", " + super.toString() + "]";
    }
}
