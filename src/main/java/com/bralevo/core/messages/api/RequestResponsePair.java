/*
 * Keeps a registry, built once when the class loads, that maps each request message id to the
 * response ids that answer it and gives each registered request a LatencyCounter and a
 * CallsPerMinuteCounter made by CountersFactory. The static initializer creates three HashMaps and
 * calls initializeCounter once per request type, and each call writes one entry, keyed by the
 * request id, into each map. matches then reads the response map to decide whether a response id
 * belongs to a request id. Each instance is a plain mutable record of one request's start
 * timestamp, request id and client id.
 */
package com.bralevo.core.messages.api;

import com.bralevo.core.management.jmx.counters.CallsPerMinuteCounter;
import com.bralevo.core.management.jmx.counters.CountersFactory;
import com.bralevo.core.management.jmx.counters.LatencyCounter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bralevo.system.common.types.messages.MessagesEnum;

import static com.bralevo.system.common.types.messages.MessagesEnum.*;

/**
 * The registry members are static and the class declares no constructor, so it gets the implicit
 * public no-argument one. The same class therefore serves as a global lookup table through its
 * static members and as a per-request record through its instances, and the two sides share no
 * state.
 */
public class RequestResponsePair {
    public static final String REQ_RESP_PAIRS_LIST_KEY = "REQ_RESP_PAIRS_LIST_KEY";

    /**
     * The key is the request's MessagesEnum id, boxed to Long. The value holds one or two accepted
     * response ids, with the normal response first and the error response second when there is
     * one. This map is read only by matches in this class.
     */
    public static Map<Long, List<Long>> requestResponsePairMap;
    /**
     * There is one LatencyCounter per registered request id. initializeCounter writes this map
     * with the same key it uses for the response map, so after class loading both maps have the
     * same key set. Calling get with an id that was never registered returns null, so a caller
     * must check before using the counter.
     */
    public static Map<Long, LatencyCounter> latencyCountersMap;
    /**
     * There is one CallsPerMinuteCounter per registered request id, created under the timed-out
     * group. Its key set matches the other two maps. Nothing in this class reads the map or
     * updates the counters, so whatever records timeouts looks the counter up here by request id.
     */
    public static Map<Long, CallsPerMinuteCounter> timedOutMap;

    //categories
    private static String categName = "Messages";
    /**
     * Each counter is created from the category name, one of these two group names and the
     * request's getName value, in that order. Changing a group name here changes the identity
     * under which every counter of that kind is created.
     */
    private static String groupNameAvg = "RequestsLatencyAverage";
    private static String groupNameTimedOut = "RequestsLatencyTimedOut";

    static {
        // These maps are filled only here, during class initialization, which finishes before any
        // other thread can use the class. The fields are public and mutable, so anything that
        // changes them later does so without any locking from this class.
        requestResponsePairMap = new HashMap<Long, List<Long>>();
        latencyCountersMap = new HashMap<Long, LatencyCounter>();
        timedOutMap = new HashMap<Long, CallsPerMinuteCounter>();

        // Each line below registers one request with its normal response and error response. Order
        // matters only when the same request appears twice, because the later call then replaces
        // the earlier entries in all three maps.
        initializeCounter(UMSGW_UMSLoginRequest, UMSGW_UMSLoginResponse, UMSGW_UMSLoginErrorResponse);
        initializeCounter(UMSGW_UMSGetTemporaryAuthenticationTokenRequest, UMSGW_UMSGetTemporaryAuthenticationTokenResponse, UMSGW_UMSGetTemporaryAuthenticationTokenError);

        // The cashier and web-API payment requests follow the same pattern. Each request has its
        // own response and error ids and gets its own pair of counters named after the request.
        initializeCounter(CASHIER_UMSGetPlayerLimitsInfoRequest, CASHIER_UMSGetPlayerLimitsInfoResponse, CASHIER_UMSGetPlayerLimitsErrorResponse);
        initializeCounter(CASHIER_UMSComppointsIntoCurrencyRequest, CASHIER_UMSComppointsIntoCurrencyResponse, CASHIER_UMSComppointsIntoCurrencyErrorResponse);
        initializeCounter(WEBAPI_UMSPaymentGetTransactionHistoryRequest, WEBAPI_UMSPaymentGetTransactionHistoryResponse, WEBAPI_UMSPaymentGetTransactionHistoryErrorResponse);
        initializeCounter(WEBAPI_UMSPaymentDepositRequest, WEBAPI_UMSPaymentDepositResponse, WEBAPI_UMSPaymentDepositResponseError);

        initializeCounter(SystemLoginRequest, SystemLoginResponse, SystemLoginErrorResponse);
        // Several requests may share the same response and error ids. Each request keeps its own
        // list, so a shared response matches every request that lists it.
        initializeCounter(SystemLoginWithTokenRequest, SystemLoginResponse, SystemLoginErrorResponse);
        // For logout, the logout notification counts as the normal answer, and the
        // server-disconnect notification takes the place of an error response.
        initializeCounter(SystemLogoutRequest, SystemLogoutNotification, SystemGameServerDisconnectNotification);
        // No error response is given here, so only the plain response matches this request.
        initializeCounter(SystemGetUrlsRequest, SystemGetUrlsResponse, null);
        // The login-token request reuses the system login error response. That error id therefore
        // matches this request as well as the two login requests above.
        initializeCounter(SystemGetLoginTokenRequest, SystemGetLoginTokenResponse, SystemLoginErrorResponse);
        initializeCounter(SystemCreateContextRequest, SystemCreateContextResponse, SystemCreateContextErrorResponse);
        initializeCounter(SystemJoinContextRequest, SystemJoinContextResponse, SystemJoinContextErrorResponse);
        initializeCounter(SystemLeaveContextRequest, SystemLeaveContextResponse, SystemLeaveContextErrorResponse);
        initializeCounter(SystemGetLastKnownMessageIdRequest, SystemGetLastKnownMessageIdResponse, SystemGetLastKnownMessageIdErrorResponse);

        initializeCounter(UMSGW_UMSCheckUsernameAvailabilityRequest, UMSGW_UMSCheckUsernameAvailabilityResponse, UMSGW_UMSCheckUsernameAvailabilityErrorResponse);
        initializeCounter(UMSGW_UMSGetUmsPlayerDataRequest, UMSGW_UMSGetUmsPlayerDataResponse, UMSGW_UMSGetUmsPlayerDataErrorResponse);

        // The create request is registered with the set-player-info response and error ids. So
        // matches returns true for this request id only when given those set-player-info ids, not
        // any create-named response.
        initializeCounter(UMSGW_UMSCreatePlayerInfoRequest, UMSGW_UMSSetPlayerInfoResponse, UMSGW_UMSSetPlayerInfoError);
        initializeCounter(UMSGW_UMSLogoutRequest, UMSGW_UMSLogoutResponse, UMSGW_UMSLogoutErrorResponse);
        initializeCounter(UMSGW_UMSGetWaitingMessagesRequest, UMSGW_UMSGetWaitingMessagesResponse, UMSGW_UMSGetWaitingMessagesErrorResponse);
        initializeCounter(UMSGW_UMSGetDynamicBalancesRequest, UMSGW_UMSGetDynamicBalancesResponse, UMSGW_UMSGetDynamicBalancesErrorResponse);
        initializeCounter(UMSGW_UMSSubmitDialogRequest, UMSGW_UMSSubmitDialogResponse, UMSGW_UMSSubmitDialogErrorResponse);
        initializeCounter(UMSGW_UMSChangePasswordRequest, UMSGW_UMSChangePasswordResponse, UMSGW_UMSChangePasswordErrorResponse);
        initializeCounter(UMSGW_UMSGetURLSRequest, UMSGW_UMSGetURLSResponse, UMSGW_UMSGetURLSErrorResponse);
        // Several cashier limit requests use the get-limits error response as their error answer.
        // That error response matches every request that lists it.
        initializeCounter(CASHIER_UMSSetPlayerDepositLimitRequest, CASHIER_UMSSetPlayerDepositLimitResponse, CASHIER_UMSGetPlayerLimitsErrorResponse);
        initializeCounter(UMSGW_UMSSetPlayerDepositLimitGalaxyRequest, UMSGW_UMSSetPlayerDepositLimitGalaxyResponse, UMSGW_UMSSetPlayerDepositLimitGalaxyErrorResponse);
        initializeCounter(CASHIER_UMSSetPlayerAutomaticWithdrawRequest, CASHIER_UMSSetPlayerAutomaticWithdrawResponse, CASHIER_UMSGetPlayerLimitsErrorResponse);
        initializeCounter(CASHIER_UMSSetPlayerBetLimitRequest, CASHIER_UMSSetPlayerBetLimitResponse, CASHIER_UMSGetPlayerLimitsErrorResponse);
        initializeCounter(CASHIER_UMSSetPlayerLossLimitRequest, CASHIER_UMSSetPlayerLossLimitResponse, CASHIER_UMSGetPlayerLimitsErrorResponse);
        initializeCounter(CASHIER_UMSSetPlayerRemainderRequest, CASHIER_UMSSetPlayerRemainderResponse, CASHIER_UMSGetPlayerLimitsErrorResponse);
        initializeCounter(CASHIER_UMSSetPlayerSessionTimerRequest, CASHIER_UMSSetPlayerSessionTimerResponse, CASHIER_UMSGetPlayerLimitsErrorResponse);
        initializeCounter(CASHIER_UMSSetPlayerSingleBetLimitRequest, CASHIER_UMSSetPlayerSingleBetLimitResponse, CASHIER_UMSGetPlayerLimitsErrorResponse);
        initializeCounter(CASHIER_UMSSelfExclusionRequest, CASHIER_UMSSelfExclusionResponse, CASHIER_UMSSelfExclusionErrorResponse);
        initializeCounter(CASHIER_UMSGetSelfExclusionRequest, CASHIER_UMSGetSelfExclusionResponse, CASHIER_UMSGetSelfExclusionErrorResponse);

        initializeCounter(UMSGW_UMSForgotPasswordRequest, UMSGW_UMSForgotPasswordResponse, UMSGW_UMSForgotPasswordErrorResponse);
        initializeCounter(UMSGW_UMSBonusTriggerRequest, UMSGW_UMSBonusTriggerResponse, UMSGW_UMSBonusTriggerErrorResponse);
        initializeCounter(UMSGW_UMSGetOptedInBonusTemplatesRequest, UMSGW_UMSGetOptedInBonusTemplatesResponse, UMSGW_UMSGetOptedInBonusTemplatesErrorResponse);
        initializeCounter(UMSGW_UMSGetBonusTemplateDetailsRequest, UMSGW_UMSGetBonusTemplateDetailsResponse, UMSGW_UMSGetBonusTemplateDetailsErrorResponse);
        initializeCounter(UMSGW_UMSGetPlayerInfoRequest, UMSGW_UMSGetPlayerInfoResponse, UMSGW_UMSGetPlayerInfoErrorResponse);
        initializeCounter(UMSGW_UMSGetBonusesRequest, UMSGW_UMSGetBonusesResponse, UMSGW_UMSGetBonusesErrorResponse);
        initializeCounter(UMSGW_UMSOptInToBonusTemplateRequest, UMSGW_UMSOptInToBonusTemplateResponse, UMSGW_UMSOptInToBonusTemplateErrorResponse);
        initializeCounter(UMSGW_UMSOptOutFromBonusTemplateRequest, UMSGW_UMSOptOutFromBonusTemplateResponse, UMSGW_UMSOptOutFromBonusTemplateErrorResponse);
        initializeCounter(UMSGW_UMSGetNetworkPlayerDataRequest, UMSGW_UMSGetNetworkPlayerDataResponse, UMSGW_UMSGetNetworkPlayerDataErrorResponse);

        initializeCounter(UMSGW_UMSGetPlayerFavoritesRequest, UMSGW_UMSGetPlayerFavoritesResponse, UMSGW_UMSGetPlayerFavoritesErrorResponse);
        initializeCounter(UMSGW_UMSChangePlayerFavoritesRequest, UMSGW_UMSChangePlayerFavoritesResponse, UMSGW_UMSChangePlayerFavoritesErrorResponse);

        initializeCounter(UMSGW_UMS_BONUS_GetPlayersOptedInToBonusTemplateRequest, UMSGW_UMS_BONUS_GetPlayersOptedInToBonusTemplateResponse, UMSGW_UMS_BONUS_GetPlayersOptedInToBonusTemplateErrorResponse);
        initializeCounter(CASHIER_UMSInviteFriendsRequest, CASHIER_UMSInviteFriendsResponse, CASHIER_UMSInviteFriendsErrorResponse);

        initializeCounter(UMSGW_UMS_BONUS_GetBonusDetailsRequest, UMSGW_UMS_BONUS_GetBonusDetailsResponse, UMSGW_UMS_BONUS_GetBonusDetailsErrorResponse);
        initializeCounter(UMSGW_UMS_BONUS_DeclineBonusRequest, UMSGW_UMS_BONUS_DeclineBonusResponse, UMSGW_UMS_BONUS_DeclineBonusErrorResponse);
        initializeCounter(UMSGW_UMS_BONUS_AcceptBonusRequest, UMSGW_UMS_BONUS_AcceptBonusResponse, UMSGW_UMS_BONUS_AcceptBonusErrorResponse);

        initializeCounter(UMSGW_UMSStartWindowSessionRequest, UMSGW_UMSStartWindowSessionResponse, UMSGW_UMSStartWindowSessionErrorResponse);
        initializeCounter(UMSGW_UMSEndWindowSessionRequest, UMSGW_UMSEndWindowSessionResponse, UMSGW_UMSEndWindowSessionErrorResponse);
        initializeCounter(UMSGW_UMSSubmitActionClosedRequest, UMSGW_UMSSubmitActionClosedResponse, UMSGW_UMSSubmitActionClosedErrorResponse);

        initializeCounter(UMSGW_UMSSetSessionParametersRequest, UMSGW_UMSSetSessionParametersResponse, UMSGW_UMSSetSessionParametersErrorResponse);
        initializeCounter(UMSGW_UMSSearchPlayerAvailableBonusTemplatesRequest, UMSGW_UMSSearchPlayerAvailableBonusTemplatesResponse, UMSGW_UMSSearchPlayerAvailableBonusTemplatesErrorResponse);
        initializeCounter(UMSGW_UMSGetBalanceRequest, UMSGW_UMSGetBalanceResponse, UMSGW_UMSGetBalanceErrorResponse);
        // Both session-validation requests share the validate-login-session error response.
        initializeCounter(UMSGW_UMSSessionValidationByBirthdateRequest, UMSGW_UMSSessionValidationByBirthdateResponse, UMSGW_UMSValidateLoginSessionErrorResponse);
        initializeCounter(UMSGW_UMSSessionValidationByActivationCodeRequest, UMSGW_UMSSessionValidationByActivationCodeResponse, UMSGW_UMSValidateLoginSessionErrorResponse);
        initializeCounter(UMSGW_UMSSearchPlayersRequest, UMSGW_UMSSearchPlayersResponse, UMSGW_UMSSearchPlayersErrorResponse);

        initializeCounter(UMSGW_UMS_WALLET_GetBalanceHistoryRequest, UMSGW_UMS_WALLET_GetBalanceHistoryResponse, UMSGW_UMS_WALLET_GetBalanceHistoryErrorResponse);
        initializeCounter(UMSGW_UMS_WALLET_InternalFundTransferRequest, UMSGW_UMS_WALLET_InternalFundTransferResponse, UMSGW_UMS_WALLET_InternalFundTransferErrorResponse);
        initializeCounter(UMSGW_UMS_WALLET_BuyBonusRequest, UMSGW_UMS_WALLET_BuyBonusResponse, UMSGW_UMS_WALLET_BuyBonusErrorResponse);
        initializeCounter(UMSGW_UMS_WALLET_GetGoldenChipsBalancesRequest, UMSGW_UMS_WALLET_GetGoldenChipsBalancesResponse, UMSGW_UMS_WALLET_GetGoldenChipsBalancesErrorResponse);
        initializeCounter(UMSGW_UMS_WALLET_FundTransferRequest, UMSGW_UMS_WALLET_FundTransferResponse, UMSGW_UMS_WALLET_FundTransferErrorResponse);
        initializeCounter(UMSGW_UMS_WALLET_GetPlayerYearlyStatisticsRequest, UMSGW_UMS_WALLET_GetPlayerYearlyStatisticsResponse, UMSGW_UMS_WALLET_GetPlayerYearlyStatisticsErrorResponse);
        initializeCounter(UMSGW_UMS_WALLET_GetPlayerLifetimeStatisticsRequest, UMSGW_UMS_WALLET_GetPlayerLifetimeStatisticsResponse, UMSGW_UMS_WALLET_GetPlayerLifetimeStatisticsErrorResponse);

        initializeCounter(WEBAPI_UMSPaymentMethodListRequest, WEBAPI_UMSPaymentMethodListResponse, WEBAPI_UMSPaymentMethodListResponseError);
        initializeCounter(WEBAPI_UMSPaymentRegisterPaymentMethodsAccountRequest, WEBAPI_UMSPaymentRegisterPaymentMethodsAccountResponse, WEBAPI_UMSPaymentRegisterPaymentMethodsAccountError);
        initializeCounter(WEBAPI_UMSPaymentGetPaymentMethodAccountsRequest, WEBAPI_UMSPaymentGetPaymentMethodAccountsResponse, WEBAPI_UMSPaymentGetPaymentMethodAccountsResponseError);
        initializeCounter(WEBAPI_UMSPaymentWithdrawRequest, WEBAPI_UMSPaymentWithdrawResponse, WEBAPI_UMSPaymentWithdrawError);
        initializeCounter(WEBAPI_UMSPaymentCancelWithdrawRequest, WEBAPI_UMSPaymentCancelWithdrawResponse, WEBAPI_UMSPaymentCancelWithdrawResponseError);
        initializeCounter(WEBAPI_UMSUpdatePaymentMethodAccountRequest, WEBAPI_UMSUpdatePaymentMethodAccountResponse, WEBAPI_UMSUpdatePaymentMethodAccountErrorResponse);
        initializeCounter(WEBAPI_UMSPaymentGetCasinoConfigurationRequest, WEBAPI_UMSPaymentGetCasinoConfigurationResponse, WEBAPI_UMSPaymentGetCasinoConfigurationErrorResponse);

        initializeCounter(UMSGW_UMSAuthenticateRequest, UMSGW_UMSAuthenticateResponse, UMSGW_UMSAuthenticateErrorResponse);
        // The login-by-token request lists the same response and error ids as the login request
        // registered first in this block. One login response id therefore matches both request
        // ids, while each request still has its own latency and timed-out counters.
        initializeCounter(UMSGW_UMSLoginByTokenRequest, UMSGW_UMSLoginResponse, UMSGW_UMSLoginErrorResponse);
        initializeCounter(REGTRACK_UMSGetRegistrationTrackingSessionRequest, REGTRACK_UMSGetRegistrationTrackingSessionResponse, REGTRACK_UMSGetRegistrationTrackingSessionErrorResponse);
        initializeCounter(REGTRACK_UMSCreatePlayerRegistrationEventRequest, REGTRACK_UMSCreatePlayerRegistrationEventResponse, REGTRACK_UMSCreatePlayerRegistrationEventErrorResponse);

        // The MessagesEnum prefix names the same constants that the static import already reaches.
        // With or without the prefix, the call registers the same values.
        initializeCounter(MessagesEnum.OAPIGW_UMSCheckDomainInWhiteListRequest, MessagesEnum.OAPIGW_UMSCheckDomainInWhiteListResponse, MessagesEnum.OAPIGW_UMSCheckDomainInWhiteListErrorResponse);
        initializeCounter(WEBAPI_UMSCreatePaymentMethodAccountRequest, WEBAPI_UMSCreatePaymentMethodAccountResponse, WEBAPI_UMSCreatePaymentMethodAccountErrorResponse);
        initializeCounter(CASHIER_UMSComppointsInformationRequest, CASHIER_UMSComppointsInformationResponse, CASHIER_UMSComppointsInformationErrorResponse);
        initializeCounter(WEBAPI_UMSGetPaymentsStatisticsRequest, WEBAPI_UMSGetPaymentsStatisticsResponse, WEBAPI_UMSGetPaymentsStatisticsErrorResponse);
        initializeCounter(UMSGW_UMSGetBonusContextGamesRequest, UMSGW_UMSGetBonusContextGamesResponse, UMSGW_UMSGetBonusContextGamesErrorResponse);
        initializeCounter(UMSGW_UMSGetBalanceBreakdownRequest, UMSGW_UMSGetBalanceBreakdownResponse, UMSGW_UMSGetBalanceBreakdownErrorResponse);
        initializeCounter(UMSGW_UMSGetPlayersOptedInToBonusTemplateRequest, UMSGW_UMSGetPlayersOptedInToBonusTemplateResponse, UMSGW_UMSGetPlayersOptedInToBonusTemplateErrorResponse);
        initializeCounter(MessagesEnum.UMSGW_UMSSetPlayerContactPreferencesRequest, MessagesEnum.UMSGW_UMSSetPlayerContactPreferencesResponse, MessagesEnum.UMSGW_UMSSetPlayerContactPreferencesErrorResponse);
        initializeCounter(MessagesEnum.UMSGW_UMSForgotUsernameRequest, MessagesEnum.UMSGW_UMSForgotUsernameResponse, MessagesEnum.UMSGW_UMSForgotUsernameErrorResponse);
        initializeCounter(UMSGW_UMSGetFundTransferLayoutRequest, UMSGW_UMSGetFundTransferLayoutResponse, UMSGW_UMSGetFundTransferLayoutErrorResponse);
        initializeCounter(UMSGW_UMSGetPlayerDepositLimitGalaxyRequest, UMSGW_UMSGetPlayerDepositLimitGalaxyResponse, UMSGW_UMSGetPlayerDepositLimitGalaxyErrorResponse);
        initializeCounter(UMSGW_UMSSearchPlayerBonusesRequest, UMSGW_UMSSearchPlayerBonusesResponse, UMSGW_UMSSearchPlayerBonusesErrorResponse);
        initializeCounter(UMSGW_UMSGetPlayerLoginInfoRequest, UMSGW_UMSGetPlayerLoginInfoResponse, UMSGW_UMSGetPlayerLoginInfoErrorResponse);
        initializeCounter(UMSGW_UMSChangePlayerLoginInfoRequest, UMSGW_UMSChangePlayerLoginInfoResponse, UMSGW_UMSChangePlayerLoginInfoErrorResponse);
        // The responsible-gaming requests from here on mostly share one common error response.
        initializeCounter(UMSGW_UMSGetPlayerRealityCheckSettingsRequest, UMSGW_UMSGetPlayerRealityCheckSettingsResponse, UMSGW_UMSCommonResponsibleGamingNewErrorResponse);
        initializeCounter(UMSGW_UMSAcceptPlayerDepositLimitsRequest, UMSGW_UMSAcceptPlayerDepositLimitsResponse, UMSGW_UMSCommonResponsibleGamingNewErrorResponse);
        initializeCounter(UMSGW_UMSAcceptPendingLimitsSubmitDialogRequest, UMSGW_UMSAcceptPendingLimitsSubmitDialogResponse, UMSGW_UMSCommonResponsibleGamingNewErrorResponse);
        initializeCounter(UMSGW_UMSSetPlayerRealityCheckSettingsRequest, UMSGW_UMSSetPlayerRealityCheckSettingsResponse, UMSGW_UMSCommonResponsibleGamingNewErrorResponse);
        initializeCounter(UMSGW_UMSSubmitRealityCheckDialogChoiceRequest, UMSGW_UMSSubmitRealityCheckDialogChoiceResponse, UMSGW_UMSCommonResponsibleGamingNewErrorResponse);
        initializeCounter(UMSGW_UMSGetDynamicBalanceTypesRequest, UMSGW_UMSGetDynamicBalanceTypesResponse, UMSGW_UMSGetDynamicBalanceTypesErrorResponse);
        initializeCounter(UMSGW_UMSGetPlayerDepositLimitGalaxyNewRequest, UMSGW_UMSGetPlayerDepositLimitGalaxyNewResponse, UMSGW_UMSCommonResponsibleGamingNewErrorResponse);
        initializeCounter(UMSGW_UMSSetPlayerDepositLimitGalaxyNewRequest, UMSGW_UMSSetPlayerDepositLimitGalaxyNewResponse, UMSGW_UMSCommonResponsibleGamingNewErrorResponse);
        initializeCounter(UMSGW_UMSGetPlayerTimeoutRequest, UMSGW_UMSGetPlayerTimeoutResponse, UMSGW_UMSCommonResponsibleGamingNewErrorResponse);
        initializeCounter(UMSGW_UMSGetRgConfigurationRequest, UMSGW_UMSGetRgConfigurationResponse, UMSGW_UMSGetRgConfigurationErrorResponse);
        initializeCounter(UMSGW_UMSSetPlayerTimeoutRequest, UMSGW_UMSSetPlayerTimeoutResponse, UMSGW_UMSCommonResponsibleGamingNewErrorResponse);
        initializeCounter(UMSGW_UMSGetRemainingLimitsRequest, UMSGW_UMSGetRemainingLimitsResponse, UMSGetRemainingLimitsErrorResponse);
        initializeCounter(UMSGW_UMSStartOnlineForgotPasswordSessionRequest, UMSGW_UMSStartOnlineForgotPasswordSessionResponse, UMSGW_UMSStartOnlineForgotPasswordSessionErrorResponse);
        initializeCounter(UMSGW_UMSValidateOnlineForgotPasswordSessionRequest, UMSGW_UMSValidateOnlineForgotPasswordSessionResponse, UMSGW_UMSValidateOnlineForgotPasswordSessionErrorResponse);
        initializeCounter(UMSGW_UMSCreateTagsRequest, UMSGW_UMSCreateTagsResponse, UMSGW_UMSCreateTagsErrorResponse);
        initializeCounter(UMSGW_UMSSetPlayerTagsRequest, UMSGW_UMSSetPlayerTagsResponse, UMSGW_UMSSetPlayerTagsErrorResponse);
        initializeCounter(UMSGW_UMSGetPlayerTagsRequest, UMSGW_UMSGetPlayerTagsResponse, UMSGW_UMSGetPlayerTagsErrorResponse);
        initializeCounter(UMSGW_UMSSearchTagsRequest, UMSGW_UMSSearchTagsResponse, UMSGW_UMSSearchTagsErrorResponse);
        initializeCounter(UMSGW_UMSRemovePlayerTagsRequest, UMSGW_UMSRemovePlayerTagsResponse, UMSGW_UMSRemovePlayerTagsErrorResponse);
        initializeCounter(UMSGW_UMSChangeEmailRequest, UMSGW_UMSChangeEmailResponse, UMSGW_UMSChangeEmailErrorResponse);
        initializeCounter(UMSGW_UMSCreateEmailTokenRequest, UMSGW_UMSCreateEmailTokenResponse, UMSGW_UMSCreateEmailTokenErrorResponse);
        initializeCounter(UMSGW_UMSStartMobilePhoneVerificationRequest, UMSGW_UMSStartMobilePhoneVerificationResponse, UMSGW_UMSStartMobilePhoneVerificationErrorResponse);
        initializeCounter(UMSGW_UMSVerifyMobilePhoneRequest, UMSGW_UMSVerifyMobilePhoneResponse, UMSGW_UMSVerifyMobilePhoneErrorResponse);
        initializeCounter(UMSGW_UMSStartForgotEmailRequest, UMSGW_UMSStartForgotEmailResponse, UMSGW_UMSStartForgotEmailErrorResponse);
        initializeCounter(UMSGW_UMSCompleteForgotEmailRequest, UMSGW_UMSCompleteForgotEmailResponse, UMSGW_UMSCompleteForgotEmailErrorResponse);
        initializeCounter(UMSGW_UMSValidatePasswordRequest, UMSGW_UMSValidatePasswordResponse, UMSGW_UMSValidatePasswordErrorResponse);
        initializeCounter(UMSGW_UMSRemoveBonusRequest, UMSGW_UMSRemoveBonusResponse, UMSGW_UMSRemoveBonusErrorResponse);
        initializeCounter(UMSGW_UMSGetPlayerProductLimitsRequest, UMSGW_UMSGetPlayerProductLimitsResponse, UMSGW_UMSGetPlayerProductLimitsErrorResponse);
        initializeCounter(UMSGW_UMSSetPlayerProductLimitsRequest, UMSGW_UMSSetPlayerProductLimitsResponse, UMSGW_UMSSetPlayerProductLimitsErrorResponse);
        initializeCounter(UMSGW_UMSSetPaymentsUserInfoRequest, UMSGW_UMSSetPaymentsUserInfoResponse, UMSGW_UMSSetPaymentsUserInfoErrorResponse);
        initializeCounter(UMSGW_UMSGetPaymentsUserInfoRequest, UMSGW_UMSGetPaymentsUserInfoResponse, UMSGW_UMSGetPaymentsUserInfoErrorResponse);
        initializeCounter(UMSGW_SearchCasinoBonusTemplatesRequest, UMSGW_SearchCasinoBonusTemplatesResponse, UMSGW_SearchCasinoBonusTemplatesErrorResponse);
        initializeCounter(UMSGW_GetTermsAndConditionsFileRequest, UMSGW_GetTermsAndConditionsFileResponse, UMSGW_GetTermsAndConditionsFileRequestErrorResponse);
        initializeCounter(UMSGW_UMSPlayerBatchRequest, UMSGW_UMSPlayerBatchResponse, UMSGW_UMSPlayerBatchErrorResponse);
        initializeCounter(UMSGW_SubmitAdvancedDialogRequest,UMSGW_SubmitAdvancedDialogRequest, UMSGW_SubmitAdvancedDialogErrorResponse);
        // The three quick-registration deposit requests share one payments error response.
        initializeCounter(WEBAPI_UMS_InitiateQuickRegistrationDepositRequest, WEBAPI_UMS_InitiateQuickRegistrationDepositResponse, WEBAPI_UMS_MWS_PaymentsCommonErrorResponse);
        initializeCounter(WEBAPI_UMS_GetQuickRegistrationDepositDetailsRequest, WEBAPI_UMS_GetQuickRegistrationDepositDetailsResponse, WEBAPI_UMS_MWS_PaymentsCommonErrorResponse);
        // This is the last registration before the initializer ends. A new request type is added
        // by one more initializeCounter call in this block, with a non-null request and response,
        // and its counters are created at class load like the others.
        initializeCounter(WEBAPI_UMS_FinalizeQuickRegistrationDepositRequest, WEBAPI_UMS_FinalizeQuickRegistrationDepositResponse, WEBAPI_UMS_MWS_PaymentsCommonErrorResponse);
    }

    /**
     * Registers one request type: which responses count as its answer, plus its latency and
     * timed-out counters, all keyed by the request id. The request and response must be non-null,
     * because getName and getId are called on them. A null here throws during class
     * initialization, and the whole class then fails to load. Registering the same request twice
     * replaces its list and both counters in the maps, so only the last call is kept.
     */
    private static void initializeCounter(MessagesEnum request, MessagesEnum response, MessagesEnum errorResponse) {
        // The name is used only to label the two counters. The maps are keyed by id, so two
        // requests with equal names but different ids get separate entries and separate counters.
        String reqName = request.getName();
        // Every map key is this primitive id boxed to Long. A lookup must pass a Long, because a
        // boxed Integer with the same numeric value is not equal to it and finds nothing.
        long reqId = request.getId();
        long respId = response.getId();
        // This branch decides the list length. A two-element list means either the normal or the
        // error response closes the request, and a one-element list accepts only the normal
        // response.
        if (errorResponse != null) {
            long errRespId = errorResponse.getId();
            // Arrays.asList gives a fixed-size list, so later code cannot add ids to it; add or
            // remove throws UnsupportedOperationException. For a registration (R, S, E) the map
            // holds R -> [S, E].
            requestResponsePairMap.put(reqId, Arrays.asList(respId, errRespId) );
        } else {
            // A null error response means only the single normal response id is accepted.
            requestResponsePairMap.put(reqId, Arrays.asList(respId) );
        }
        // Both counters are named after the request, under the "Messages" category. Latency goes
        // to the average group and timeouts to the timed-out group, so every registered request
        // has exactly one counter of each kind.
        latencyCountersMap.put(reqId, CountersFactory.createLatencyCounter( categName, groupNameAvg, reqName));
        // This counter is created by the same kind of factory call as the latency counter just
        // above, but under the timed-out group. Both factory calls run for every registration,
        // whether or not an error response was given.
        timedOutMap.put(reqId, CountersFactory.createCallsPerMinuteCounter( categName, groupNameTimedOut, reqName));
    }

    /**
     * Checks whether a response id is one registered for the request id. Only request ids are
     * keys, so the lookup goes one way. For a registration (R, S, E), matches(R, S) and matches(R,
     * E) are true, but matches(S, R) is false. An unregistered or null request id finds no list
     * and gives false. A null response id gives false, because every stored id is a real value.
     */
    public static boolean matches(Long requestId, Long responseId){
        // The lookup is one HashMap get followed by a scan of at most two elements, so its cost
        // does not grow with the number of registered requests.
        List<Long> responseIdFromMap = RequestResponsePair.requestResponsePairMap.get(requestId);
        boolean matches = false;
        // contains compares with equals, so boxed Long ids match by value, not by reference.
        if (responseIdFromMap != null && responseIdFromMap.contains(responseId)) {
            matches = true;
        }
        // The method has no side effects and changes no counters. It only reports whether the pair
        // was registered, and counting latency or timeouts is left to the caller through the
        // counter maps.
        return matches;
    }

    /**
     * These fields are per-instance state for one tracked request. They are boxed, so each stays
     * null until its setter is called.
     */
    private Long startTimestamp;
    /**
     * This field has the same Long type as the map keys and the first parameter of matches. That
     * lets it be passed there together with a response id without conversion.
     */
    private Long requestId;
    /**
     * Within this class the client id is only stored and printed by toString. Nothing here reads
     * it to look anything up.
     */
    private Long clientId;

    /**
     * Returns null if setStartTimestamp was never called.
     */
    public Long getStartTimestamp() {
        return startTimestamp;
    }

    /**
     * Any value is stored as given, null included, and there is no check that it is positive or
     * earlier than any other time.
     */
    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public Long getRequestId() {
        return requestId;
    }

    /**
     * The id is not checked against the registry. An unregistered id is accepted here, and matches
     * then returns false for it with any response id.
     */
    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public Long getClientId() {
        return clientId;
    }

    /**
     * Like the other setters, this one replaces the old value with no check, so calling it twice
     * keeps only the second value.
     */
    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    /**
     * The text shows only the three instance fields. The static maps and counters are left out, so
     * printing an instance never walks the registry.
     */
    @Override
    public String toString() {
        // Fields that were never set print as "null".
        return "RequestResponsePair [startTimestamp=" + startTimestamp + ", requestId=" + requestId + ", clientId=" + clientId + "]";
    }


}
