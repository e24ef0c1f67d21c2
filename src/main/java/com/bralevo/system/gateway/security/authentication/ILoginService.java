/*
 * Declares one call, loginByToken. The BindToMethod annotations bind its parameters by name to
 * setters of LoginWithTokenUmsRequest. ResolverTypes lists that request together with the three
 * message types that may answer it. The method returns void, so the answer comes back as one of
 * those messages rather than as a return value.
 */
package com.bralevo.system.gateway.security.authentication;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.system.gateway.security.authentication.messages.galaxy.LoginWithTokenUmsRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSLoginResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_UMSTermsAndCondsNotification;

/**
 * The login of the game gateway: a UMS login by session token (a temporary token of the PAS
 * login), answered by UMSGW_UMSLoginResponse, UMSGW_UMSLoginErrorResponse or, when the player must
 * accept new terms first, UMSGW_UMSTermsAndCondsNotification.
 */
@ResolverTypes(messages = {
        LoginWithTokenUmsRequest.class,
        UMSGW_UMSLoginResponse.class,
        UMSGW_UMSLoginErrorResponse.class,
        UMSGW_UMSTermsAndCondsNotification.class
})
public interface ILoginService extends IService {

    // Each argument goes to the setter named in its annotation. Most parameters are Strings, so
    // two swapped String arguments still compile. realMode is a primitive int and always carries a
    // value, while waitingMessages is a boxed Boolean and may be null.
    @RequestPOJO(LoginWithTokenUmsRequest.class)
    void loginByToken(@BindToMethod("setUserName") String userName,
                      @BindToMethod("setSessionToken") String sessionToken,
                      @BindToMethod("setClientPlatform") String clientPlatform,
                      @BindToMethod("setClientType") String clientType,
                      @BindToMethod("setClientVersion") String clientVersion,
                      @BindToMethod("setRealMode") int realMode,
                      @BindToMethod("setLanguageCode") String languageCode,
                      @BindToMethod("setCasinoName") String casinoName,
                      @BindToMethod("setDeviceFamily") String deviceFamily,
                      @BindToMethod("setWaitingMessages") Boolean waitingMessages,
                      @BindToMethod("setDeviceId") String deviceId,
                      @BindToMethod("setDeviceType") String deviceType,
                      @BindToMethod("setDeliveryPlatform") String deliveryPlatform,
                      @BindToMethod("setDeviceBrowser") String deviceBrowser,
                      @BindToMethod("setOsName") String osName,
                      @BindToMethod("setOsVersion") String osVersion);
}
