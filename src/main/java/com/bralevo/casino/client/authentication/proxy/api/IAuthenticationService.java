/*
 * Declares the client calls of the gateway's system login as void methods. Each method builds the
 * request class named by its @RequestPOJO and hands every argument to the setter its @BindToMethod
 * names. Arguments are bound by setter name, not by position, so reordering parameters changes
 * callers but not which field a value lands in. No call returns a result; @ResolverTypes registers
 * the messages that can carry one, such as LoginResponse and LoginErrorResponse for a login,
 * LogoutNotification for a logout, and the balance and disconnect notifications.
 */
package com.bralevo.casino.client.authentication.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.system.common.types.api.game.GameMode;
import com.bralevo.system.gateway.security.authentication.messages.DynamicBalanceChangeNotification;
import com.bralevo.system.gateway.security.authentication.messages.GameDynamicBalanceChangeNotification;
import com.bralevo.system.gateway.security.authentication.messages.GameServerDisconnectNotification;
import com.bralevo.system.gateway.security.authentication.messages.LoginErrorResponse;
import com.bralevo.system.gateway.security.authentication.messages.LoginRequest;
import com.bralevo.system.gateway.security.authentication.messages.LoginResponse;
import com.bralevo.system.gateway.security.authentication.messages.LoginWithTokenRequest;
import com.bralevo.system.gateway.security.authentication.messages.LogoutNotification;
import com.bralevo.system.gateway.security.authentication.messages.LogoutRequest;
import com.bralevo.system.gateway.security.authentication.messages.StatCollectRequest;
import com.bralevo.system.gateway.security.authentication.messages.UserBalanceNotification;

/**
 * The system login of the casino gateway (the older lobby's): login with password or session
 * token, logout, and the balance notifications that follow a login.
 */
@ResolverTypes(messages = {
        LoginRequest.class, LoginWithTokenRequest.class, LoginResponse.class, LoginErrorResponse.class,
        LogoutRequest.class, LogoutNotification.class, StatCollectRequest.class, GameServerDisconnectNotification.class,
        UserBalanceNotification.class, DynamicBalanceChangeNotification.class, GameDynamicBalanceChangeNotification.class
})
public interface IAuthenticationService extends IService {

    // Fills a LoginRequest with the password credentials and the client's description: mode,
    // version, language, casino, device and platform fields. Any object parameter may be passed as
    // null; waitingMessages is a boxed Boolean, so it too can be null rather than false. The
    // answers registered for it are LoginResponse and LoginErrorResponse.
    @RequestPOJO(LoginRequest.class)
    void login(@BindToMethod("setUserName") String userName,
               @BindToMethod("setPassword") String password,
               @BindToMethod("setMode") GameMode mode,
               @BindToMethod("setClientVersion") String clientVersion,
               @BindToMethod("setLanguageCode") String languageCode,
               @BindToMethod("setCasinoName") String casinoName,
               @BindToMethod("setDeviceId") String deviceId,
               @BindToMethod("setClientPlatform") String clientPlatform,
               @BindToMethod("setClientType") String clientType,
               @BindToMethod("setDeviceType") String deviceType,
               @BindToMethod("setDeliveryPlatform") String deliveryPlatform,
               @BindToMethod("setDeviceBrowser") String deviceBrowser,
               @BindToMethod("setOsName") String osName,
               @BindToMethod("setWaitingMessages") Boolean waitingMessages);

    // Sends the same client fields as login, but with a session token in place of the password. It
    // takes casinoName third, right after the token, while login takes it after languageCode.
    // Callers moving between the two must reorder their arguments, because nearly every parameter
    // is a String and a wrong order still compiles.
    @RequestPOJO(LoginWithTokenRequest.class)
    void loginWithToken(@BindToMethod("setUserName") String userName,
                        @BindToMethod("setSessionToken") String sessionToken,
                        @BindToMethod("setCasinoName") String casinoName,
                        @BindToMethod("setMode") GameMode mode,
                        @BindToMethod("setClientVersion") String clientVersion,
                        @BindToMethod("setLanguageCode") String languageCode,
                        @BindToMethod("setDeviceId") String deviceId,
                        @BindToMethod("setClientPlatform") String clientPlatform,
                        @BindToMethod("setClientType") String clientType,
                        @BindToMethod("setDeviceType") String deviceType,
                        @BindToMethod("setDeliveryPlatform") String deliveryPlatform,
                        @BindToMethod("setDeviceBrowser") String deviceBrowser,
                        @BindToMethod("setOsName") String osName,
                        @BindToMethod("setWaitingMessages") Boolean waitingMessages);

    // The reason is a primitive int, so setReason is always given a value; a caller with no reason
    // still sends a number such as 0.
    @RequestPOJO(LogoutRequest.class)
    void logout(@BindToMethod("setReason") int reason);

    // Reports the client machine's capabilities in one StatCollectRequest. The int fields (CPU
    // count, RAM, screen dpi, colour depth, video memory, connection speed) are primitives and
    // cannot be null, so unknown values still go out as a number, while the String fields may be
    // null. No response class for this request is listed in @ResolverTypes.
    @RequestPOJO(StatCollectRequest.class)
    void statCollect(@BindToMethod("setFlashVersion") String flashVersion,
                     @BindToMethod("setCpuCount") int cpuCount,
                     @BindToMethod("setCpuType") String cpuType,
                     @BindToMethod("setCpuSpeed") String cpuSpeed,
                     @BindToMethod("setOs") String os,
                     @BindToMethod("setRam") int ram,
                     @BindToMethod("setScreenDpi") int screenDpi,
                     @BindToMethod("setColorDepth") int colorDepth,
                     @BindToMethod("setBrowser") String browser,
                     @BindToMethod("setBrowserVersion") String browserVersion,
                     @BindToMethod("setJavaVersion") String javaVersion,
                     @BindToMethod("setDirectXVersion") String directXVersion,
                     @BindToMethod("setVideoMemory") int videoMemory,
                     @BindToMethod("setOsVersion") String osVersion,
                     @BindToMethod("setScreenResolution") String screenResolution,
                     @BindToMethod("setClientVersion") String clientVersion,
                     @BindToMethod("setGraphicsCard") String graphicsCard,
                     @BindToMethod("setGraphicsDriver") String graphicsDriver,
                     @BindToMethod("setConnectionSpeed") int connectionSpeed,
                     @BindToMethod("setConnectionType") String connectionType);
}
