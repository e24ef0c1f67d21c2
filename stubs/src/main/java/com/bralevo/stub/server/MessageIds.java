package com.bralevo.stub.server;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN backend, not product code: the gateway message IDs the stand-in server speaks, keyed by
 * the simple name of the app's message class. Where the class takes its ID from an enum in the
 * code, the number is copied from there (source named beside it). Where the code names an ID
 * constant that no enum declares (the missing client core's MessagesEnumCore / UMSGW_* entries,
 * or a class with no ID at all), a placeholder from 90000 up stands here, to be aligned with the
 * client core's table later.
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
        code("ClientPongMessage", 18);
        code("ClientPingMessage", 19);
        // system.common.types.messages.MessagesEnum
        code("LoginByTokenRequest", 33036);          // UMSLoginByTokenRequest
        code("UMSLoginResponse", 31002);
        code("UMSLoginErrorResponse", 31009);
        code("UMSLogoutRequest", 31013);
        code("LogoutResponse", 31014);               // UMSLogoutResponse
        code("GetWaitingMessagesRequest", 31018);    // UMSGetWaitingMessagesRequest
        code("GetWaitingMessagesResponse", 31019);   // UMSGetWaitingMessagesResponse (no class in code)
        code("GetURLsRequest", 31031);               // UMSGetURLSRequest (also MessagesEnumCasino)
        code("GetURLsResponse", 31032);              // UMSGetURLSResponse
        code("GetBalanceRequest", 31150);            // UMSGetBalanceRequest
        code("GetBalanceResponse", 31151);           // UMSGetBalanceResponse
        code("DynamicBalancesNotification", 31021);  // UMSGetDynamicBalancesResponse
        // casino.common.types.game.MessagesEnumCasino
        code("SlotGameLoginRequest", 40020);
        code("SpinRequest", 40021);
        code("SpinResponse", 40022);
        code("SpinErrorResponse", 40023);
        code("GameLimitsRequest", 40024);
        code("GameLimitsResponse", 40025);
        code("GameLoginResponse", 40026);
        code("GameLoginErrorResponse", 40027);
        code("GameLogoutRequest", 40028);
        code("BrokenGamesListRequest", 40036);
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
        code("WaitingMessagesRequest", 48300);       // CasinoWaitingMessagesRequest
        code("WaitingMessagesResponse", 48301);
        code("WaitingMessagesErrorResponse", 48302);
        // Named in the code (MessagesEnum.UMSGW_* / MessagesEnumCasino.*) but declared nowhere
        placeholder("UmsLoginByTokenRequest", 90001);         // UMSGW_UMSLoginByTokenRequest
        placeholder("LoginWithTokenUmsRequest", 90001);       // same constant
        placeholder("UmsLoginByTokenResponse", 90002);        // UMSGW_UMSLoginResponse
        placeholder("UMSGW_UMSLoginResponse", 90002);
        placeholder("UMSGW_UMSLoginErrorResponse", 90003);
        placeholder("GetPlayerInfoRequest", 90004);           // UMSGW_UMSGetPlayerInfoRequest
        placeholder("GetPlayerInfoResponse", 90005);          // UMSGW_UMSGetPlayerInfoResponse
        placeholder("GetPlayerInfoErrorResponse", 90006);
        placeholder("UMSGW_LogoutRequest", 90007);            // UMSGW_UMSLogoutRequest
        placeholder("UMSGW_LogoutResponse", 90008);           // UMSGW_UMSLogoutResponse
        placeholder("UMSGW_DynamicBalancesNotification", 90009);
        placeholder("UMSGW_NotifyBalanceChangeNotification", 90010);
        placeholder("RefreshBalanceRequest", 90011);          // MessagesEnumCasino.CasinoRefreshBalanceRequest
        placeholder("BlackJackBetResponse", 90012);           // MessagesEnumCasino.CasinoBlackJackBetResponse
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
