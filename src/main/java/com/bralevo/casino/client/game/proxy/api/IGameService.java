/*
 * Declares the lobby-level game calls of the gateway as void methods. Each call builds the request
 * class named by its @RequestPOJO and hands every argument to the setter its @BindToMethod names.
 * No call returns its outcome; @ResolverTypes registers the messages that can carry it, mostly a
 * response and an error response per request. It also registers notifications such as
 * ErrorNotification, CasinoAlertNotification and GoldenChipBalanceNotification. An interface in
 * the platform package has the same simple name, IGameService, so an import must name the package.
 */
package com.bralevo.casino.client.game.proxy.api;

import com.bralevo.casino.gateway.game.messages.BalanceBreakdownErrorResponse;
import com.bralevo.casino.gateway.game.messages.BalanceBreakdownRequest;
import com.bralevo.casino.gateway.game.messages.BalanceBreakdownResponse;
import com.bralevo.casino.gateway.game.messages.BonusDetailRequest;
import com.bralevo.casino.gateway.game.messages.BonusDetailResponse;
import com.bralevo.casino.gateway.game.messages.BonusErrorResponse;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse;
import com.bralevo.casino.gateway.game.messages.CasinoAlertNotification;
import com.bralevo.casino.gateway.game.messages.ChatRequest;
import com.bralevo.casino.gateway.game.messages.ErrorNotification;
import com.bralevo.casino.gateway.game.messages.ExtendedGameAdvisorErrorResponse;
import com.bralevo.casino.gateway.game.messages.ExtendedGameAdvisorRequest;
import com.bralevo.casino.gateway.game.messages.ExtendedGameAdvisorResponse;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeErrorResponse;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeRequest;
import com.bralevo.casino.gateway.game.messages.FreeSpinsBonusCoinsizeResponse;
import com.bralevo.casino.gateway.game.messages.GameWindowSessionKilledResponse;
import com.bralevo.casino.gateway.game.messages.GetURLsErrorResponse;
import com.bralevo.casino.gateway.game.messages.GetURLsRequest;
import com.bralevo.casino.gateway.game.messages.GetURLsResponse;
import com.bralevo.casino.gateway.game.messages.GoldenChipBalanceNotification;
import com.bralevo.casino.gateway.game.messages.JackpotUpdatesNotification;
import com.bralevo.casino.gateway.game.messages.JackpotUpdatesSubscribeRequest;
import com.bralevo.casino.gateway.game.messages.KillGameWindowSessionRequest;
import com.bralevo.casino.gateway.game.messages.KillWindowSessionResponse;
import com.bralevo.casino.gateway.game.messages.MarvelJackpotErrorResponse;
import com.bralevo.casino.gateway.game.messages.MarvelJackpotGameNotification;
import com.bralevo.casino.gateway.game.messages.MarvelJackpotRequest;
import com.bralevo.casino.gateway.game.messages.RespGamingLimitNotification;
import com.bralevo.casino.gateway.game.messages.RespGamingPanicButtonInUseRequest;
import com.bralevo.casino.gateway.game.messages.RespGamingSessionTimerExtendRequest;
import com.bralevo.casino.gateway.game.messages.SelfExcludeRequest;
import com.bralevo.casino.gateway.game.messages.SelfExcludeResponse;
import com.bralevo.casino.gateway.game.messages.SetSessionLimitsErrorResponse;
import com.bralevo.casino.gateway.game.messages.SetSessionLimitsRequest;
import com.bralevo.casino.gateway.game.messages.SetSessionLimitsResponse;
import com.bralevo.casino.gateway.game.messages.WaitingMessagesErrorResponse;
import com.bralevo.casino.gateway.game.messages.WaitingMessagesRequest;
import com.bralevo.casino.gateway.game.messages.WaitingMessagesResponse;
import com.bralevo.casino.gateway.game.messages.common.ServerTimeRequest;
import com.bralevo.casino.gateway.game.messages.common.ServerTimeResponse;
import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;

import java.util.List;

/**
 * The casino game service of the gateway: the calls the lobby and the games make outside a game
 * round (URLs, waiting messages, bonuses, broken games, responsible gaming, jackpots, cheats), with
 * the responses and notifications they are answered by.
 */
@ResolverTypes(messages = {
        GetURLsRequest.class, GetURLsResponse.class, GetURLsErrorResponse.class,
        WaitingMessagesRequest.class, WaitingMessagesResponse.class, WaitingMessagesErrorResponse.class,
        BalanceBreakdownRequest.class, BalanceBreakdownResponse.class, BalanceBreakdownErrorResponse.class,
        BonusDetailRequest.class, BonusDetailResponse.class, BonusErrorResponse.class,
        BrokenGamesListRequest.class, BrokenGamesListResponse.class,
        ExtendedGameAdvisorRequest.class, ExtendedGameAdvisorResponse.class, ExtendedGameAdvisorErrorResponse.class,
        KillGameWindowSessionRequest.class, KillWindowSessionResponse.class, GameWindowSessionKilledResponse.class,
        FreeSpinsBonusCoinsizeRequest.class, FreeSpinsBonusCoinsizeResponse.class, FreeSpinsBonusCoinsizeErrorResponse.class,
        MarvelJackpotRequest.class, MarvelJackpotGameNotification.class, MarvelJackpotErrorResponse.class,
        SelfExcludeRequest.class, SelfExcludeResponse.class,
        SetSessionLimitsRequest.class, SetSessionLimitsResponse.class, SetSessionLimitsErrorResponse.class,
        RespGamingSessionTimerExtendRequest.class, RespGamingPanicButtonInUseRequest.class,
        RespGamingLimitNotification.class,
        JackpotUpdatesSubscribeRequest.class, JackpotUpdatesNotification.class,
        ServerTimeRequest.class, ServerTimeResponse.class,
        ChatRequest.class,
        ErrorNotification.class, CasinoAlertNotification.class, GoldenChipBalanceNotification.class
})
public interface IGameService extends IService {

    // urlTypeList selects which kinds of URL are asked for in one request; the other six Strings
    // describe the client and can each be null. The answers registered are GetURLsResponse and
    // GetURLsErrorResponse.
    @RequestPOJO(GetURLsRequest.class)
    void getURLs(@BindToMethod("setUrlTypeList") List<String> urlTypeList,
                 @BindToMethod("setCasinoName") String casinoName,
                 @BindToMethod("setClientSkin") String clientSkin,
                 @BindToMethod("setClientPlatform") String clientPlatform,
                 @BindToMethod("setClientType") String clientType,
                 @BindToMethod("setLanguage") String language,
                 @BindToMethod("setCreferer") String creferer);

    // Asks only for the waiting-message types listed; the answers registered are
    // WaitingMessagesResponse and WaitingMessagesErrorResponse.
    @RequestPOJO(WaitingMessagesRequest.class)
    void getWaitingMessages(@BindToMethod("setMessageTypes") List<String> messageTypes);

    /** Asks for the balance breakdown with every bonus of the player (golden chips among them). */
    @RequestPOJO(BalanceBreakdownRequest.class)
    void getAllBonuses(@BindToMethod("setWindowId") String windowId);

    // Asks for one bonus by its remote id. Success is registered as BonusDetailResponse, and
    // failure as BonusErrorResponse rather than an error class named after BonusDetail.
    @RequestPOJO(BonusDetailRequest.class)
    void getBonusDetails(@BindToMethod("setRemoteBonusId") String remoteBonusId);

    // Lists the broken games for one window; only BrokenGamesListResponse is registered for it,
    // with no error response class.
    @RequestPOJO(BrokenGamesListRequest.class)
    void getBrokenGames(@BindToMethod("setWindowId") String windowId);

    // requestId is a boxed Long, so it may be null; the answers registered are
    // ExtendedGameAdvisorResponse and ExtendedGameAdvisorErrorResponse.
    @RequestPOJO(ExtendedGameAdvisorRequest.class)
    void extendedGameAdvisor(@BindToMethod("setWindowId") String windowId,
                             @BindToMethod("setRequestId") Long requestId,
                             @BindToMethod("setGameType") String gameType);

    // Takes gameType first and the window id second, both Strings, so swapped arguments still
    // compile. KillWindowSessionResponse and GameWindowSessionKilledResponse are the two messages
    // registered for it.
    @RequestPOJO(KillGameWindowSessionRequest.class)
    void killGameWindowSession(@BindToMethod("setGameType") String gameType,
                               @BindToMethod("setGameWindowId") String gameWindowId);

    // Calls no setter. The slot games service declares the same call on the same request class,
    // and both register FreeSpinsBonusCoinsizeResponse and its error response.
    @RequestPOJO(FreeSpinsBonusCoinsizeRequest.class)
    void freeSpinsBonusCoinsize();

    // Calls no setter. The registered answers are MarvelJackpotGameNotification, which is a
    // notification rather than a response class, and MarvelJackpotErrorResponse.
    @RequestPOJO(MarvelJackpotRequest.class)
    void marvelJackpotGame();

    // exclusionDuration is a boxed Integer, so null can be sent. Only SelfExcludeResponse is
    // registered for this request, with no error class.
    @RequestPOJO(SelfExcludeRequest.class)
    void selfExclude(@BindToMethod("setWindowId") String windowId,
                     @BindToMethod("setExclusionDuration") Integer exclusionDuration);

    // Both limits are boxed, so either can be null while the other is set, for example a
    // durationLimit with lossLimit null. The answers are SetSessionLimitsResponse or
    // SetSessionLimitsErrorResponse.
    @RequestPOJO(SetSessionLimitsRequest.class)
    void setSessionLimits(@BindToMethod("setWindowId") String windowId,
                          @BindToMethod("setDurationLimit") Integer durationLimit,
                          @BindToMethod("setLossLimit") Long lossLimit);

    // Sends the minutes to extend by as a boxed Integer. No response class for this request is
    // registered, and RespGamingLimitNotification is the responsible-gaming message listed.
    @RequestPOJO(RespGamingSessionTimerExtendRequest.class)
    void respGamingSessionTimeExtend(@BindToMethod("setExtendForMinutes") Integer extendForMinutes);

    // Calls no setter, and no response class is registered for this request.
    @RequestPOJO(RespGamingPanicButtonInUseRequest.class)
    void respGamingPanicButtonInUse();

    // Calls no setter; JackpotUpdatesNotification is the message registered to carry the updates.
    @RequestPOJO(JackpotUpdatesSubscribeRequest.class)
    void subscribeJackpotUpdates();

    // Calls no setter; ServerTimeResponse is the only answer registered for it.
    @RequestPOJO(ServerTimeRequest.class)
    void serverTime();

    /** Chat text to the game server; the test servers read "test ..." lines as cheats. */
    @RequestPOJO(ChatRequest.class)
    void chat(@BindToMethod("setWindowId") String windowId,
              @BindToMethod("setChatMessage") String chatMessage);
}
