/*
 * Declares the client-side calls of an authentication gateway service: login in several forms,
 * logout, terms acceptance, balances, password and username recovery, window sessions, session
 * parameters, session validation and push registration. Each method is annotated with
 * @RequestPOJO, which names a request message class, and each argument carries @BindToMethod,
 * which names a setter of that class to pair the argument with. Every method returns void, so no
 * reply comes back as a return value. The reply and notification classes appear only in the
 * @ResolverTypes list on the interface. The interface holds no state, so it does not link the
 * calls to each other.
 */
package com.bralevo.ums.client.authentication.proxy.api;

import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;
import com.bralevo.system.gateway.security.authentication.messages.PasswordChangeRequiredNotification;
import com.bralevo.ums.common.types.authentication.request.UMSStringKeyValuePair;
import com.bralevo.ums.gateway.authentication.messages.AuthenticateErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.AuthenticateRequest;
import com.bralevo.ums.gateway.authentication.messages.AuthenticateResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSGW_RegisterPushApplicationResponse;
import com.bralevo.ums.gateway.authentication.messages.BonusNotification;
import com.bralevo.ums.gateway.authentication.messages.ChangePasswordErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.ChangePasswordRequest;
import com.bralevo.ums.gateway.authentication.messages.ChangePasswordResponse;
import com.bralevo.ums.gateway.authentication.messages.DynamicBalancesErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.DynamicBalancesNotification;
import com.bralevo.ums.gateway.authentication.messages.DynamicBalancesRequest;
import com.bralevo.ums.gateway.authentication.messages.EndWindowSessionErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.EndWindowSessionRequest;
import com.bralevo.ums.gateway.authentication.messages.EndWindowSessionResponse;
import com.bralevo.ums.gateway.authentication.messages.ForgotPasswordErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.ForgotPasswordRequest;
import com.bralevo.ums.gateway.authentication.messages.ForgotPasswordResponse;
import com.bralevo.ums.gateway.authentication.messages.ForgotUsernameErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.ForgotUsernameRequest;
import com.bralevo.ums.gateway.authentication.messages.ForgotUsernameResponse;
import com.bralevo.ums.gateway.authentication.messages.GetBalanceErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.GetBalanceRequest;
import com.bralevo.ums.gateway.authentication.messages.GetBalanceResponse;
import com.bralevo.ums.gateway.authentication.messages.GetWaitingMessagesErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.GetWaitingMessagesRequest;
import com.bralevo.ums.gateway.authentication.messages.LoginByCredentialsRequest;
import com.bralevo.ums.gateway.authentication.messages.LoginByExternalTokenRequest;
import com.bralevo.ums.gateway.authentication.messages.LoginByNetworkNicknameRequest;
import com.bralevo.ums.gateway.authentication.messages.LoginByTokenRequest;
import com.bralevo.ums.gateway.authentication.messages.LogoutErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.LogoutResponse;
import com.bralevo.ums.gateway.authentication.messages.NotifyActionClosedNotification;
import com.bralevo.ums.gateway.authentication.messages.NotifyActionOpenNotification;
import com.bralevo.ums.gateway.authentication.messages.SessionValidationByActivationCodeRequest;
import com.bralevo.ums.gateway.authentication.messages.SessionValidationByActivationCodeResponse;
import com.bralevo.ums.gateway.authentication.messages.SessionValidationByBirthdateRequest;
import com.bralevo.ums.gateway.authentication.messages.SessionValidationByBirthdateResponse;
import com.bralevo.ums.gateway.authentication.messages.ShowLoginMessageNotification;
import com.bralevo.ums.gateway.authentication.messages.ShowMessageNotification;
import com.bralevo.ums.gateway.authentication.messages.StartWindowSessionErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.StartWindowSessionRequest;
import com.bralevo.ums.gateway.authentication.messages.StartWindowSessionResponse;
import com.bralevo.ums.gateway.authentication.messages.SubmitActionClosedErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.SubmitActionClosedRequest;
import com.bralevo.ums.gateway.authentication.messages.SubmitActionClosedResponse;
import com.bralevo.ums.gateway.authentication.messages.SubmitDialogErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.SubmitDialogRequest;
import com.bralevo.ums.gateway.authentication.messages.SubmitDialogResponse;
import com.bralevo.ums.gateway.authentication.messages.TermsAndCondsRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSLoginErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSLoginResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSLogoutNotification;
import com.bralevo.ums.gateway.authentication.messages.UMSLogoutRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSSetSessionParametersErrorResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSSetSessionParametersRequest;
import com.bralevo.ums.gateway.authentication.messages.UMSSetSessionParametersResponse;
import com.bralevo.ums.gateway.authentication.messages.UMSTermsAndCondsNotification;
import com.bralevo.ums.gateway.authentication.messages.ValidateLoginSessionErrorResponse;
import com.bralevo.ums.gateway.connection.messages.ServerDisconnectedNotification;

import java.util.List;

@ResolverTypes( messages = {
				LoginByCredentialsRequest.class,
				LoginByTokenRequest.class,
				LoginByExternalTokenRequest.class,
				LoginByNetworkNicknameRequest.class,
				UMSLoginResponse.class,
				UMSLoginErrorResponse.class,
				UMSLogoutRequest.class,
				LogoutResponse.class,
				LogoutErrorResponse.class,
				UMSLogoutNotification.class,
				TermsAndCondsRequest.class,
				UMSTermsAndCondsNotification.class,
				SubmitDialogRequest.class,
				SubmitDialogResponse.class,
				SubmitDialogErrorResponse.class,
				DynamicBalancesRequest.class,
				DynamicBalancesNotification.class,
				DynamicBalancesErrorResponse.class,
				GetBalanceRequest.class,
				GetBalanceResponse.class,
				GetBalanceErrorResponse.class,
				BonusNotification.class,
				ChangePasswordRequest.class,
				ChangePasswordErrorResponse.class,
				ChangePasswordResponse.class,
				PasswordChangeRequiredNotification.class,
				ShowMessageNotification.class,
				ShowLoginMessageNotification.class,
				ServerDisconnectedNotification.class,
				AuthenticateRequest.class,
				AuthenticateResponse.class,
				AuthenticateErrorResponse.class,
				ForgotPasswordRequest.class,
				ForgotPasswordResponse.class,
				ForgotPasswordErrorResponse.class,
				GetWaitingMessagesRequest.class,
				GetWaitingMessagesErrorResponse.class,
				StartWindowSessionRequest.class,
				StartWindowSessionResponse.class,
				StartWindowSessionErrorResponse.class,
				EndWindowSessionRequest.class,
				EndWindowSessionResponse.class,
				EndWindowSessionErrorResponse.class,
				NotifyActionOpenNotification.class,
				NotifyActionClosedNotification.class,
				SubmitActionClosedRequest.class,
				SubmitActionClosedResponse.class,
				SubmitActionClosedErrorResponse.class,
				UMSSetSessionParametersRequest.class,
				UMSSetSessionParametersResponse.class,
				UMSSetSessionParametersErrorResponse.class,
				SessionValidationByBirthdateRequest.class,
				SessionValidationByBirthdateResponse.class,
				SessionValidationByActivationCodeRequest.class,
				SessionValidationByActivationCodeResponse.class,
				ValidateLoginSessionErrorResponse.class,
				ForgotUsernameRequest.class,
				ForgotUsernameResponse.class,
				ForgotUsernameErrorResponse.class,
				UMSGW_RegisterPushApplicationRequest.class, UMSGW_RegisterPushApplicationResponse.class, UMSGW_RegisterPushApplicationErrorResponse.class })

public interface IAuthenticationService extends IService {

	// This and the next three overloads all build a LoginByCredentialsRequest and differ only in
	// which optional fields they set. This one has five Strings, then an int, then two Strings.
	// Fields such as device id or error level stay unset on the request.
	@RequestPOJO( value = LoginByCredentialsRequest.class )
	public void login( @BindToMethod( "setUserName" ) String login, @BindToMethod( "setPassword" ) String password, @BindToMethod( "setClientPlatform" ) String clientPlatform, @BindToMethod( "setClientType" ) String clientType, @BindToMethod( "setClientVersion" ) String clientVersion,
			@BindToMethod( "setRealMode" ) int realMode, @BindToMethod( "setLanguageCode" ) String languageCode, @BindToMethod( "setCasinoName" ) String casinoName );
	
	// Same as the eight-argument credential login plus a device id. Its signature differs from the
	// error-level overload only in the type of the last parameter (String here, Integer there). A
	// call whose ninth argument is a bare null therefore fits both and will not compile without a
	// cast.
	@RequestPOJO( value = LoginByCredentialsRequest.class )
	public void login( @BindToMethod( "setUserName" ) String login, @BindToMethod( "setPassword" ) String password, @BindToMethod( "setClientPlatform" ) String clientPlatform, @BindToMethod( "setClientType" ) String clientType, @BindToMethod( "setClientVersion" ) String clientVersion,
			@BindToMethod( "setRealMode" ) int realMode, @BindToMethod( "setLanguageCode" ) String languageCode, @BindToMethod( "setCasinoName" ) String casinoName, @BindToMethod( "setDeviceId" ) String deviceId );
	
	// The fullest credential login. It adds error level and device, delivery, browser, operating
	// system, game type and client channel fields. errorLevel is an Integer, so it may be null,
	// while realMode is a primitive int and always has a value.
	@RequestPOJO( value = LoginByCredentialsRequest.class )
	public void login( @BindToMethod( "setUserName" ) String login, @BindToMethod( "setPassword" ) String password, @BindToMethod( "setClientPlatform" ) String clientPlatform, 
					   @BindToMethod( "setClientType" ) String clientType, @BindToMethod( "setClientVersion" ) String clientVersion,
			           @BindToMethod( "setRealMode" ) int realMode, @BindToMethod( "setLanguageCode" ) String languageCode, 
					   @BindToMethod( "setCasinoName" ) String casinoName,  @BindToMethod( "setDeviceId" ) String deviceId, 
					   @BindToMethod( "setErrorLevel" ) Integer errorLevel,  @BindToMethod( "setDeviceType" ) String deviceType, 
					   @BindToMethod( "setDeliveryPlatform" ) String deliveryPlatform, @BindToMethod( "setDeviceBrowser" ) String deviceBrowser,
					   @BindToMethod( "setOsName" ) String osName, @BindToMethod( "setOsVersion" ) String osVersion, 
					   @BindToMethod( "setGameType" ) String gameType, @BindToMethod( "setGameTypePrefix" ) String gameTypePrefix,
					   @BindToMethod( "setClientChannel" ) String clientChannel );
	
	// Credential login with an optional Integer error level in place of a device id. See the
	// null-argument note on the device-id overload.
	@RequestPOJO( value = LoginByCredentialsRequest.class )
	public void login( @BindToMethod( "setUserName" ) String login, @BindToMethod( "setPassword" ) String password, @BindToMethod( "setClientPlatform" ) String clientPlatform, @BindToMethod( "setClientType" ) String clientType, @BindToMethod( "setClientVersion" ) String clientVersion,
			@BindToMethod( "setRealMode" ) int realMode, @BindToMethod( "setLanguageCode" ) String languageCode, @BindToMethod( "setCasinoName" ) String casinoName, @BindToMethod( "setErrorLevel" ) Integer errorLevel );
	
	// Builds a LoginByTokenRequest from a user name plus a session token instead of a password.
	// The other field bindings match the credential login.
	@RequestPOJO( value = LoginByTokenRequest.class )
	public void loginByToken( @BindToMethod( "setUserName" ) String userName, @BindToMethod( "setSessionToken" ) String sessionToken, @BindToMethod( "setClientPlatform" ) String clientPlatform, @BindToMethod( "setClientType" ) String clientType, @BindToMethod( "setClientVersion" ) String clientVersion,
			@BindToMethod( "setRealMode" ) int realMode, @BindToMethod( "setLanguageCode" ) String languageCode, @BindToMethod( "setCasinoName" ) String casinoName );
	
	// Named login, yet it builds a LoginByTokenRequest rather than a credentials request. It has
	// no user name and adds a device id. It also has eight parameters, like the first credential
	// overload. Java tells the two apart only because the int realMode is fifth here and sixth
	// there, so reordering parameters could make them clash.
	@RequestPOJO( value = LoginByTokenRequest.class )
	public void login( @BindToMethod( "setSessionToken" ) String sessionToken, @BindToMethod( "setClientPlatform" ) String clientPlatform, @BindToMethod( "setClientType" ) String clientType, @BindToMethod( "setClientVersion" ) String clientVersion,
			@BindToMethod( "setRealMode" ) int realMode, @BindToMethod( "setLanguageCode" ) String languageCode, @BindToMethod( "setCasinoName" ) String casinoName, @BindToMethod( "setDeviceId" ) String deviceId );
	
	// Builds a LoginByExternalTokenRequest: a user name with an external token, the usual client
	// fields and a device id.
	@RequestPOJO( value = LoginByExternalTokenRequest.class )
	public void loginByExternalToken( 
			@BindToMethod( "setUserName" )  String userName, 
			@BindToMethod( "setExternalToken" ) String externalToken, 
			@BindToMethod( "setClientPlatform" ) String clientPlatform, 
			@BindToMethod( "setClientType" ) String clientType, 
			@BindToMethod( "setClientVersion" ) String clientVersion,
			@BindToMethod( "setRealMode" ) int realMode, 
			@BindToMethod( "setLanguageCode" ) String languageCode, 
			@BindToMethod( "setCasinoName" ) String casinoName, 
			@BindToMethod( "setDeviceId" ) String deviceId );
	
	// Builds a LoginByNetworkNicknameRequest. A nickname and a system id take the place of the
	// user name and device id used by the other logins.
	@RequestPOJO( value = LoginByNetworkNicknameRequest.class )
	public void loginByNetworkNicknameRequest( 
			@BindToMethod( "setNickname" ) String nickname, 
			@BindToMethod( "setPassword" ) String password, 
			@BindToMethod( "setClientPlatform" ) String clientPlatform, 
			@BindToMethod( "setClientType" ) String clientType, 
			@BindToMethod( "setClientVersion" ) String clientVersion,
			@BindToMethod( "setRealMode" ) int realMode, 
			@BindToMethod( "setLanguageCode" ) String languageCode, 
			@BindToMethod( "setCasinoName" ) String casinoName, 
			@BindToMethod( "setSystemId" ) String systemId );
	
	// Sends a UMSLogoutRequest with no fields bound.
	@RequestPOJO( value = UMSLogoutRequest.class )
	public void logout();

	// Same request as the no-argument logout, but it sets allSessions and a logout reason.
	// allSessions is a Boolean, so null can be passed.
	@RequestPOJO( value = UMSLogoutRequest.class )
	public void logout( @BindToMethod( "setAllSessions" ) Boolean allSessions, @BindToMethod( "setLogoutReason" ) String logoutReason );

	// The version argument is bound to setTermVersionReference, not to a field named version.
	// accept is a nullable Boolean.
	@RequestPOJO( value = TermsAndCondsRequest.class )
	public void acceptTermsAndConds( @BindToMethod( "setAccept" ) Boolean accept, @BindToMethod( "setTermVersionReference" ) String version );

	// Takes only realMode and a check-token flag, with no credential or token argument. Both are
	// primitives, so neither can be left unset by passing null.
	@RequestPOJO( value = AuthenticateRequest.class )
	public void authenticate( @BindToMethod( "setRealMode" ) int realMode, @BindToMethod( "setCheckTokenValidity" ) boolean checkToken );
	
	// Builds a ForgotPasswordRequest from user name, birth date, email and casino name. The birth
	// date is passed as a String, and its format is whatever the request class expects.
	@RequestPOJO( value = ForgotPasswordRequest.class )
	public void forgotPassword( @BindToMethod( "setUserName" ) String userName, @BindToMethod( "setBirthDate" ) String birthDate, @BindToMethod( "setEmail" ) String email, @BindToMethod( "setCasinoName" ) String casinoName );


	// Sends an accept flag and an identifier through the setter named setBonusIdenifier. That
	// setter name must match the request class exactly as written.
	@RequestPOJO( value = SubmitDialogRequest.class )
	public void submitDialog( @BindToMethod( "setAccept" ) Boolean accept, @BindToMethod( "setBonusIdenifier" ) String bonusIdenifier );

	// Asks for the listed balance types. The @ResolverTypes list pairs this request with
	// DynamicBalancesNotification, not with a response class.
	@RequestPOJO( value = DynamicBalancesRequest.class )
	public void getDynamicBalances( @BindToMethod( "setBalanceTypes" ) List<String> balanceTypes );

	// Sends a GetBalanceRequest with no fields bound. GetBalanceResponse or
	// GetBalanceErrorResponse is the matching reply type.
	@RequestPOJO( value = GetBalanceRequest.class )
	public void getBalance();

	// The new password comes first and the old one second. Both are Strings, so swapping them at a
	// call site still compiles.
	@RequestPOJO( value = ChangePasswordRequest.class )
	public void changePassword( @BindToMethod( "setNewPassword" ) String newPassword, @BindToMethod( "setOldPassword" ) String oldPassword );

	// Requests waiting messages of the given types. GetWaitingMessagesErrorResponse is the only
	// reply class listed for it.
	@RequestPOJO( value = GetWaitingMessagesRequest.class )
	public void getWaitingMessages( @BindToMethod( "setMessageTypes" ) List<String> messageTypes );

	// Opens a window session under a caller-supplied id and subscribes it to balance types, action
	// types, bonus events and requested player data. The player data is a List of Integer while
	// the other subscriptions are Lists of String.
	@RequestPOJO( value = StartWindowSessionRequest.class )
	public void startWindowSession( @BindToMethod( "setWindowSessionId" ) String windowSessionId, @BindToMethod( "setName" ) String name, @BindToMethod( "setGameType" ) String gameType, @BindToMethod( "setSubscriptionBalanceTypes" ) List<String> subscriptionBalanceTypes,
			@BindToMethod( "setSubscriptionActionTypes" ) List<String> subscriptionActionTypes, @BindToMethod( "setSubscriptionRequestedPlayerData" ) List<Integer> subscriptionRequestedPlayerData, @BindToMethod( "setSubscriptionBonusEvents" ) List<String> subscriptionBonusEvents );

	// Takes the same windowSessionId parameter as startWindowSession. The interface keeps no
	// record of started sessions, so the caller must track which ids it opened.
	@RequestPOJO( value = EndWindowSessionRequest.class )
	public void endWindowSession( @BindToMethod( "setWindowSessionId" ) String windowSessionId );

	// Reports an action as closed within a window session, identified by the action id and the
	// window session id.
	@RequestPOJO( value = SubmitActionClosedRequest.class )
	public void submitActionClosed( @BindToMethod( "setActionId" ) String actionId, @BindToMethod( "setWindowSessionId" ) String windowSessionId );

	// Sends a list of UMSStringKeyValuePair mappings together with a token in one
	// UMSSetSessionParametersRequest.
	@RequestPOJO( value = UMSSetSessionParametersRequest.class )
	public void setSessionParameters( @BindToMethod( "setMappings" ) List<UMSStringKeyValuePair> mappings, @BindToMethod( "setToken") String token);

	// Validates the session with a birth date given as a String. Its own response class is listed,
	// but it shares ValidateLoginSessionErrorResponse with the activation-code validation.
	@RequestPOJO( value = SessionValidationByBirthdateRequest.class )
	public void validateBirthdate( @BindToMethod( "setBirthdate" ) String birthdate );

	// Validates the session with an activation code. A failure comes back as the same
	// ValidateLoginSessionErrorResponse type as the birth date check.
	@RequestPOJO( value = SessionValidationByActivationCodeRequest.class )
	public void validateActivationCode( @BindToMethod( "setActivationCode" ) String activationCode );

	// Registers an application's push id for a device and platform. errorLevel is an Integer, so
	// null is accepted, as in the fullest login.
	@RequestPOJO( value = UMSGW_RegisterPushApplicationRequest.class )
	public void registerPushApplication( @BindToMethod( "setApplication" ) String application, @BindToMethod( "setDeviceId" ) String deviceId, @BindToMethod( "setPushId" ) String pushId, @BindToMethod( "setPlatform" ) String platform, @BindToMethod( "setErrorLevel" ) Integer errorLevel );

	// Takes a verification birth date, an email and a casino name but no user name, since the user
	// name is what is being recovered.
	@RequestPOJO( value = ForgotUsernameRequest.class )
	public void forgotUsername( @BindToMethod( "setVerificationBirthDate" ) String verificationBirthDate, @BindToMethod( "setEmail" ) String email, @BindToMethod( "setCasinoName" ) String casinoName );

}
