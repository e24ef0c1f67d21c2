/*
 * Declares the table-game requests to the casino gateway, one method per request message.
 * RequestPOJO binds each method to its message class, and BindToMethod names the setter on that
 * message that receives each parameter. The methods return void, and the response messages listed
 * in ResolverTypes, error responses included, are the answers the login helper registers handlers
 * for.
 */
package com.bralevo.ngm.game.common.table.net;

import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.casino.gateway.game.messages.GameLoginErrorResponse;
import com.bralevo.casino.gateway.game.messages.GameLoginResponse;
import com.bralevo.casino.gateway.game.messages.GameLogoutRequest;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesErrorResponse;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesRequest;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesResponse;
import com.bralevo.casino.gateway.game.messages.TableGameLoginRequest;
import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;

/** The casino gateway's table-game session: login, broken rounds, limits, logout. */
@ResolverTypes(messages = {
        TableGameLoginRequest.class, GameLoginResponse.class, GameLoginErrorResponse.class,
        BrokenGamesListRequest.class, BrokenGamesListResponse.class,
        ReserveBrokenGamesRequest.class, ReserveBrokenGamesResponse.class, ReserveBrokenGamesErrorResponse.class,
        GameLimitsRequest.class, GameLimitsResponse.class,
        GameLogoutRequest.class
})
public interface ITableGameService extends IService {

    // The login helper passes the configuration's game code and game version here.
    @RequestPOJO(TableGameLoginRequest.class)
    void login(@BindToMethod("setGameShortName") String gameShortName,
               @BindToMethod("setVersion") String version);

    @RequestPOJO(BrokenGamesListRequest.class)
    void getBrokenGames();

    // An error answer comes as ReserveBrokenGamesErrorResponse instead of
    // ReserveBrokenGamesResponse.
    @RequestPOJO(ReserveBrokenGamesRequest.class)
    void reserveBrokenGame(@BindToMethod("setBrokenGameString") String brokenGameString);

    // GameLimitsResponse answers this, and the login helper treats that answer as the end of a
    // login.
    @RequestPOJO(GameLimitsRequest.class)
    void getLimits(@BindToMethod("setGameShortName") String gameShortName);

    // ResolverTypes lists no response for logout, and the login helper sends it only while online.
    @RequestPOJO(GameLogoutRequest.class)
    void logout(@BindToMethod("setGameShortName") String gameShortName);
}
