/*
 * Login request that authenticates with an external token rather than a password: userName and
 * externalToken are added to the client, device and locale fields held by
 * OGPSystemBaseLoginRequest. The long constructor fills everything at once; otherwise the
 * no-argument constructor sets only the UMSLoginByExternalTokenRequest id and the setters fill the
 * rest. toString masks the token before printing.
 */
package com.bralevo.ums.gateway.authentication.messages;

import com.bralevo.system.common.types.galaxy.SecurityUtils;
import com.bralevo.system.common.types.messages.MessagesEnum;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.OGPSystemBaseLoginRequest;
import com.bralevo.ums.common.types.authentication.request.ILoginByExternalTokenRequest;

public class LoginByExternalTokenRequest extends OGPSystemBaseLoginRequest implements ILoginByExternalTokenRequest {

    private static final long serialVersionUID = 7402026479217310061L;

    public static final Integer ID = MessagesEnum.UMSLoginByExternalTokenRequest.getId();
    
    private String userName;
    private String externalToken;

    public LoginByExternalTokenRequest() {
        super(ID);
    }

    /**
     * The two fields of this class come first; every other argument is forwarded to the parent in
     * the order received, except that two nulls are inserted between osVersion and gameType for
     * parent parameters this request does not take.
     */
    public LoginByExternalTokenRequest(String userName, String externalToken, String clientPlatform, String clientType,
            String clientVersion, int realMode, String ipAddress, String languageCode, String kioskCode, String clientSkin,
            String timeZoneId, String casinoName, Integer errorLevel, String deviceType, String deliveryPlatform,
            String deviceBrowser, String osName, String osVersion,String gameType,String gameTypePrefix,
            String clientChannel) {
        super(ID, clientPlatform, clientType, clientVersion, realMode, ipAddress, languageCode, kioskCode, clientSkin, timeZoneId,
                casinoName, errorLevel, deviceType, deliveryPlatform, deviceBrowser, osName, osVersion, null, null, gameType,gameTypePrefix,
                clientChannel);
        this.userName = userName;
        this.externalToken = externalToken;
    }

    @Override
    public String getExternalToken() {
        return externalToken;
    }

    /**
     * The parameter is named sessionToken, but its value is stored as the external token.
     */
    public void setExternalToken(String sessionToken) {
        this.externalToken = sessionToken;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // The raw token goes through SecurityUtils.getMaskedToken so the text written here holds
        // only its masked form; userName and the parent's toString output are printed as they are.
        final String maskedExternalToken = SecurityUtils.getMaskedToken(externalToken);
        return "LoginByExternalTokenRequest [externalToken=" + maskedExternalToken + ", userName=" + userName + ", "
                + super.toString() + "]";
    }

}
