/*
 * Declares the client calls of a multi-hand blackjack round: placing bets, dealing and sending a
 * player decision. Each call builds the request class named by its @RequestPOJO and passes its
 * arguments to the named setters. The calls return nothing; @ResolverTypes registers each request
 * with its response and error response. It also registers BlackJackInputResultResponse and the
 * finish, insurance-round-over and client state notifications.
 */
package com.bralevo.casino.client.game.mhbj.proxy.api;

import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackBetErrorResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackBetRequest;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackBetResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackClientStateNotification;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackDealErrorResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackDealRequest;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackDealResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackFinishNotification;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackInputErrorResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackInputRequest;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackInputResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackInputResultResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackSideBetErrorResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackSideBetRequest;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackSideBetResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.InsuranceRoundOverNotification;
import com.bralevo.core.client.api.IService;
import com.bralevo.core.client.api.annotations.BindToMethod;
import com.bralevo.core.client.api.annotations.RequestPOJO;
import com.bralevo.core.client.api.annotations.ResolverTypes;

import java.util.List;

/**
 * The multi-hand blackjack service of the gateway: bet, deal and the player's decisions, with the
 * responses and notifications a round is answered by.
 */
@ResolverTypes(messages = {
        BlackJackBetRequest.class, BlackJackBetResponse.class, BlackJackBetErrorResponse.class,
        BlackJackSideBetRequest.class, BlackJackSideBetResponse.class, BlackJackSideBetErrorResponse.class,
        BlackJackDealRequest.class, BlackJackDealResponse.class, BlackJackDealErrorResponse.class,
        BlackJackInputRequest.class, BlackJackInputResponse.class, BlackJackInputResultResponse.class,
        BlackJackInputErrorResponse.class,
        BlackJackFinishNotification.class, InsuranceRoundOverNotification.class,
        BlackJackClientStateNotification.class
})
public interface IMhbjService extends IService {

    // Both lists go into one BlackJackBetRequest as given, and an empty list is passed on as it
    // is. The answers registered are BlackJackBetResponse and BlackJackBetErrorResponse.
    @RequestPOJO(BlackJackBetRequest.class)
    void blackJackBet(@BindToMethod("setBets") List<Long> bets,
                      @BindToMethod("setGoldenChipsDatas") List<GoldenChipsRequestData> goldenChipsDatas);

    // Takes no arguments, so no setter is called and the request carries only what a new
    // BlackJackDealRequest holds. Its answers are BlackJackDealResponse or
    // BlackJackDealErrorResponse.
    @RequestPOJO(BlackJackDealRequest.class)
    void blackJackDeal();

    // The action is a primitive int code handed to setAction unchanged. Besides
    // BlackJackInputResponse and BlackJackInputErrorResponse, BlackJackInputResultResponse is also
    // registered for input.
    @RequestPOJO(BlackJackInputRequest.class)
    void blackJackInput(@BindToMethod("setAction") int action);
}
