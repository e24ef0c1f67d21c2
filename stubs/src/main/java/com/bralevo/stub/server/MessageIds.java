package com.bralevo.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN backend, not product code: the gateway message IDs the stand-in server speaks, keyed by
 * the simple name of the app's message class. The numbers are copied from the enums of the code
 * (source named beside each): the UMSGW_* ids (90001 up) are the client core's own, declared in
 * system.common.types.messages.MessagesEnum. PLACEHOLDER is kept for a class with no id in the code.
 */
final class MessageIds {
    private MessageIds() {}

    static final Map<String, Integer> BY_CLASS = new LinkedHashMap<>();
    /** Simple names whose number is a placeholder (no declaration in the code). */
    static final Map<String, Boolean> PLACEHOLDER = new LinkedHashMap<>();

    private static void code(String name, int id) { BY_CLASS.put(name, id); }
    private static void placeholder(String name, int id) { BY_CLASS.put(name, id); PLACEHOLDER.put(name, true); }

    static {
        // gateway.api.messages.MessagesEnum
        code("ServerPongMessage", 16);
        code("ServerPingMessage", 17);
        code("ClientPingMessage", 19);
        // system.common.types.messages.MessagesEnum
        code("LoginWithTokenRequest", 10001);        // SystemLoginWithTokenRequest (casino gateway login)
        code("LoginResponse", 10002);                // SystemLoginResponse
        code("LoginErrorResponse", 10003);           // SystemLoginErrorResponse
        code("LoginByTokenRequest", 33036);          // UMSLoginByTokenRequest
        code("UMSLoginResponse", 31002);
        code("UMSLoginErrorResponse", 31009);
        code("UMSLogoutRequest", 31013);
        code("LogoutResponse", 31014);               // UMSLogoutResponse
        code("GetWaitingMessagesRequest", 31018);    // UMSGetWaitingMessagesRequest
        code("GetWaitingMessagesResponse", 31019);   // UMSGetWaitingMessagesResponse (no class in code)
        code("SubmitDialogRequest", 31022);          // UMSSubmitDialogRequest
        code("GetURLsRequest", 31031);               // UMSGetURLSRequest (also MessagesEnumCasino)
        code("GetURLsResponse", 31032);              // UMSGetURLSResponse
        code("GetBalanceRequest", 31150);            // UMSGetBalanceRequest
        code("GetBalanceResponse", 31151);           // UMSGetBalanceResponse
        code("DynamicBalancesNotification", 31021);  // UMSGetDynamicBalancesResponse
        // casino.common.types.game.MessagesEnumCasino
        code("SlotGameLoginRequest", 40020);
        code("SpinRequest", 40021);
        code("SelfExcludeRequest", 41114);
        code("SelfExcludeResponse", 41115);
        code("SpinResponse", 40022);
        code("JackpotUpdatesSubscribeRequest", 40041);
        code("JackpotUpdatesNotification", 40042);
        code("SpinErrorResponse", 40023);
        code("DynamicBalanceChangeNotification", 40083); // CasinoDynamicBalanceChangeNotification
        code("FreeSpinsBonusCoinsizeRequest", 40095);       // CasinoFreeSpinsBonusCoinsizeRequest
        code("FreeSpinsBonusCoinsizeResponse", 40096);
        code("FreeSpinsBonusCoinsizeErrorResponse", 40097);
        code("ChatRequest", 40039);                  // CasinoChatRequest
        code("StartBonusGameRequest", 40029);        // CasinoStartBonusGameRequest
        code("GameLimitsRequest", 40024);
        code("GameLimitsResponse", 40025);
        code("GameLoginResponse", 40026);
        code("GameLoginErrorResponse", 40027);
        code("GameLogoutRequest", 40028);
        code("ReserveBrokenGamesRequest", 40030);
        code("ReserveBrokenGamesResponse", 40031);
        code("ReserveBrokenGamesErrorResponse", 40032);
        code("BlackJackClientStateNotification", 40126);
        code("BrokenGamesListRequest", 40036);
        code("ExtendedGameAdvisorRequest", 40905);
        code("ExtendedGameAdvisorResponse", 40906);
        code("BrokenGamesListResponse", 40037);
        code("TableGameLoginRequest", 40050);
        code("TableBalanceResponse", 40080);         // CasinoTabelBalanceResponse
        code("BlackJackBetRequest", 40116);
        code("BlackJackDealRequest", 40117);
        code("BlackJackDealResponse", 40118);
        code("BlackJackDealErrorResponse", 40119);
        code("BlackJackInputResponse", 40120);
        code("BlackJackInputErrorResponse", 40121);
        code("BlackJackInputResultResponse", 40122);
        code("BlackJackInputRequest", 40124);
        code("BlackJackFinishNotification", 40125);
        code("BlackJackBetErrorResponse", 40127);
        code("InsuranceRoundOverNotification", 40128);
        code("AcceptDialogNotification", 40033);     // system MessagesEnum.CasinoDialogNotification
        code("DialogMessageResponse", 47591);        // CasinoDialogMessageResponse
        code("PlayerDialogSubmitRequest", 90337);    // CasinoPlayerDialogSubmitRequest
        code("PlayerDialogSubscribeRequest", 90338); // CasinoPlayerDialogSubscribeRequest
        code("PlayerDialogNotification", 90361);     // CasinoPlayerDialogNotification
        code("PlayerToasterDialogNotification", 90362); // CasinoPlayerToasterDialogNotification
        code("GameSuitePendingFeaturesRequest", 90356);  // CasinoGameSuitePendingFeaturesRequest
        code("GameSuitePendingFeaturesResponse", 90357); // CasinoGameSuitePendingFeaturesResponse
        code("WaitingMessagesRequest", 48300);       // CasinoWaitingMessagesRequest
        code("WaitingMessagesResponse", 48301);
        code("WaitingMessagesErrorResponse", 48302);
        // The client core's own ids (system MessagesEnum's UMSGW_* from 90001,
        // MessagesEnumCasino's added constants 90011, 90012 and 90301 up)
        code("UmsLoginByTokenRequest", 90001);         // UMSGW_UMSLoginByTokenRequest
        code("LoginWithTokenUmsRequest", 90001);       // same constant
        code("UmsLoginByTokenResponse", 90002);        // UMSGW_UMSLoginResponse
        code("UMSGW_UMSLoginResponse", 90002);
        code("UMSGW_UMSLoginErrorResponse", 90003);
        code("GetPlayerInfoRequest", 90004);           // UMSGW_UMSGetPlayerInfoRequest
        code("GetPlayerInfoResponse", 90005);          // UMSGW_UMSGetPlayerInfoResponse
        code("GetPlayerInfoErrorResponse", 90006);
        code("UMSGW_LogoutRequest", 90007);            // UMSGW_UMSLogoutRequest
        code("UMSGW_LogoutResponse", 90008);           // UMSGW_UMSLogoutResponse
        code("UMSGW_DynamicBalancesNotification", 90009);     // UMSGW_UMSDynamicBalancesNotification
        code("UMSGW_NotifyBalanceChangeNotification", 90010); // UMSGW_UMS_WALLET_NotifyBalanceChangeNotification
        code("StartWindowSessionRequest", 31127);      // UMSStartWindowSessionRequest
        code("UMSGW_StartWindowSessionResponse", 90224); // UMSGW_UMSStartWindowSessionResponse
        code("UMSGW_NotifyActionOpenNotification", 90149); // UMSGW_UMSNotifyActionOpenNotification
        code("RefreshBalanceRequest", 90011);          // MessagesEnumCasino.CasinoRefreshBalanceRequest
        code("BlackJackBetResponse", 90012);           // MessagesEnumCasino.CasinoBlackJackBetResponse
        code("ConvertedServerTimeRequest", 90314);     // MessagesEnumCasino.CasinoConvertedServerTimeRequest
        code("ConvertedServerTimeResponse", 90355);    // MessagesEnumCasino.CasinoConvertedServerTimeResponse
        // Responsible gaming and leaderboards (rg): MessagesEnumCasino, system MessagesEnum's UMSGW_*,
        // leaderboards.common.types.MessagesEnumLeaderboards
        code("UKRealityCheckResponsibleGamingRequest", 47596);
        code("UKRealityCheckResponsibleGamingResponse", 47597);
        code("ErrorNotification", 40744);              // MessagesEnumCasino.CasinoErrorNotification
        code("RespGamingSessionTimerExtendRequest", 40075); // MessagesEnumCasino.CasinoRespGamingSessionTimerExtendRequest
        code("GetPlayerTagsRequest", 90119);           // UMSGW_UMSGetPlayerTagsRequest
        code("GetPlayerTagsResponse", 90120);          // UMSGW_UMSGetPlayerTagsResponse
        code("SetPlayerTagsRequest", 90205);           // UMSGW_UMSSetPlayerTagsRequest
        code("SetPlayerTagsResponse", 90206);          // UMSGW_UMSSetPlayerTagsResponse
        code("UMSGW_GetPlayerLifetimeStatisticsRequest", 90269);   // UMSGW_UMS_WALLET_GetPlayerLifetimeStatisticsRequest
        code("UMSGW_GetPlayerLifetimeStatisticsResponse", 90270);  // UMSGW_UMS_WALLET_GetPlayerLifetimeStatisticsResponse
        code("UMSGW_GetTransactionTotalAmountsRequest", 90277);    // UMSGW_UMSGetTransactionTotalAmountsRequest
        code("UMSGW_GetTransactionTotalAmountsResponse", 90136);   // UMSGW_UMSGetTransactionTotalAmountsResponse
        code("ChangePlayerFavoritesRequest", 90041);   // UMSGW_UMSChangePlayerFavoritesRequest
        code("ChangePlayerFavoritesResponse", 90042);  // UMSGW_UMSChangePlayerFavoritesResponse
        code("GetPlayerFavoritesRequest", 90108);      // UMSGW_UMSGetPlayerFavoritesRequest
        code("GetPlayerFavoritesResponse", 90109);     // UMSGW_UMSGetPlayerFavoritesResponse
        code("UMSGW_StartMobilePhoneVerificationRequest", 90217);        // UMSGW_UMSStartMobilePhoneVerificationRequest
        code("UMSGW_StartMobilePhoneVerificationResponse", 90218);
        code("UMSGW_StartMobilePhoneVerificationErrorResponse", 90216);
        code("UMSGW_VerifyMobilePhoneRequest", 90242);                   // UMSGW_UMSVerifyMobilePhoneRequest
        code("UMSGW_VerifyMobilePhoneResponse", 90243);
        code("UMSGW_VerifyMobilePhoneErrorResponse", 90241);
        code("UMSGW_ResetAuthenticationPinRequest", 90168);              // UMSGW_UMSResetAuthenticationPinRequest
        code("UMSGW_ResetAuthenticationPinResponse", 90169);
        code("UMSGW_ResetAuthenticationPinErrorResponse", 90167);
        code("LEADERBOARD_DetailsRequest", 71001);
        code("LEADERBOARD_DetailsResponse", 71002);
        code("LEADERBOARD_SubscribeSummaryNotificationsRequest", 71010);
        code("LEADERBOARD_SubscribeSummaryNotificationsResponse", 71011);
    }

    static int id(String simpleName) {
        Integer id = BY_CLASS.get(simpleName);
        if (id == null) throw new IllegalArgumentException("no ID for " + simpleName);
        return id;
    }

    /** First class name registered for an ID (requests are looked up this way). */
    static String name(int id) {
        for (Map.Entry<String, Integer> e : BY_CLASS.entrySet()) {
            if (e.getValue() == id) return e.getKey();
        }
        return null;
    }
}
