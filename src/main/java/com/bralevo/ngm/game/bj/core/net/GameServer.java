/*
 * Sends blackjack bet, deal and player input requests through the network manager's blackjack
 * service and routes each reply to the caller's handler. Before each deal or input, it clears the
 * handlers left by the previous request for those message types and registers new ones, so only
 * the latest caller receives a reply. The constructor registers two handlers that are never
 * cleared: finish notifications go to the round handler set through setRoundHandler, and input
 * errors are reported to the platform messenger.
 */
package com.bralevo.ngm.game.bj.core.net;

import com.bralevo.casino.client.game.mhbj.proxy.api.IMhbjService;
import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackDealError;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackDealInfo;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackFinishInfo;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackInputError;
import com.bralevo.casino.common.types.game.mhbj.response.BlackJackInputResultInfo;
import com.bralevo.casino.common.types.game.requests.tablegames.GoldenChipsRequestData;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackDealErrorResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackDealResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackFinishNotification;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackInputErrorResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackInputResultResponse;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.Callback;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.ngm.game.common.table.ui.widget.Card;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.game.cheats.CheatsRegistry;
import com.bralevo.utils.log.Logger;

import java.util.Collections;
import java.util.List;

public class GameServer {
    
    public static final String KEY = "game_server";
    
    private final INetworkManager networkManager;
    private final IMhbjService blackjackService;
    private final IGameService gameService;
    /**
     * Looked up from GameContext once; cheat reads the session id from it.
     */
    private UserContext userContext;
    /**
     * Must be set before the first finish notification arrives, because the finish handler calls
     * it without a null check.
     */
    private GameRoundHandler roundHandler;
    
    public GameServer(INetworkManager networkManager) {
        this.networkManager = networkManager;
        blackjackService = networkManager.getServiceImplementation(IMhbjService.class);
        gameService = networkManager.getServiceImplementation(IGameService.class);
        userContext = (UserContext)GameContext.get("userContext");
        
        // These handlers are registered once here and are not among the types that deal or input
        // clear.
        addHandlers();
    }
    
    public void cheat(List<Card.Rank> ranks) {
        // A registry value takes precedence and is sent as a chat line prefixed with "test ";
        // otherwise the ranks are converted, and with neither, nothing is sent.
        String cheatValue = CheatsRegistry.getValue();
        if (cheatValue != null && !cheatValue.isEmpty()) {
            gameService.chat(userContext.getLoginData().getSessionId(), "test " + cheatValue);
        } else if (ranks != null && !ranks.isEmpty()) {
            gameService.chat(userContext.getLoginData().getSessionId(), ServerCheatsConverter.convert(ranks));
        }
    }
    
    public void bet(List<Long> bets, List<GoldenChipsRequestData> goldenBets) {
        // Reverses both lists in place, so the caller's lists come back reversed; bets[i] and
        // goldenBets[i] stay paired.
        Collections.reverse(bets);
        Collections.reverse(goldenBets);
        blackjackService.blackJackBet(bets, goldenBets);
    }
    
    public void deal(final ResultCallback<List<Card>> callback) {
        // Clearing first drops handlers from an earlier deal so they cannot fire for this one.
        networkManager.clearMessageHandlers(BlackJackDealResponse.class);
        networkManager.clearMessageHandlers(BlackJackDealErrorResponse.class);
        networkManager.registerEventHandler(new IEventHandler<BlackJackDealResponse>() {
            @Override
            public void onEvent(BlackJackDealResponse response) {
                // Whichever reply arrives first removes the other handler, so the callback gets
                // only one outcome.
                networkManager.clearMessageHandlers(BlackJackDealErrorResponse.class);
                // The per-hand server layout is reordered into deal order with a trailing blank
                // card.
                List<Card> cards = CardsConverter.gameCards(response.getData().getPlayerCards(), response.getData().getDealerCard());
                Logger.info("[GameServer] DEAL - " + log(cards));
                callback.done(cards);
            }
        }, BlackJackDealResponse.class);
        networkManager.registerEventHandler(new IEventHandler<BlackJackDealErrorResponse>() {
            @Override
            public void onEvent(BlackJackDealErrorResponse response) {
                networkManager.clearMessageHandlers(BlackJackDealResponse.class);
                processResponseError(response.getData().getErrorCode());
                callback.error();
            }
        }, BlackJackDealErrorResponse.class);
        blackjackService.blackJackDeal();
    }

    public void hit(IEventHandler<BlackJackInputResultResponse> successHandler, IEventHandler<BlackJackDealErrorResponse> failureHandler) {
        input(Input.HIT, successHandler, failureHandler);
    }

    public void stand(IEventHandler<BlackJackInputResultResponse> successHandler) {
        // No failure handler is registered, and input clears the previous one first, so a deal
        // error for this input reaches no handler here.
        input(Input.STAND, successHandler, null);
    }

    public void doubleBet(final Callback<Card> callback, final IEventHandler<BlackJackDealErrorResponse> failureHandler) {
        input(Input.DOUBLE, new IEventHandler<BlackJackInputResultResponse>() {
            @Override
            public void onEvent(BlackJackInputResultResponse response) {
                // A double brings one card, and only the first entry is read.
                Card card = CardsConverter.gameCard(response.getData().getCardsInfo().get(0));
                Logger.info("[GameServer] DOUBLE - " + card);
                callback.done(card);
            }
        }, failureHandler);
    }

    public void split(IEventHandler<BlackJackInputResultResponse> successHandler, IEventHandler<BlackJackDealErrorResponse> failureHandler) {
        input(Input.SPLIT, successHandler, failureHandler);
    }

    public void insurance(IEventHandler<BlackJackInputResultResponse> successHandler, IEventHandler<BlackJackDealErrorResponse> failureHandler) {
        input(Input.INSURANCE, successHandler, failureHandler);
    }
    
    private void input(final Input input, IEventHandler<BlackJackInputResultResponse> successHandler, final IEventHandler<BlackJackDealErrorResponse> failureHandler) {
        // Clearing both types drops handlers of an earlier deal or input; the success handler
        // registered next stays until the next input clears it.
        networkManager.clearMessageHandlers(BlackJackInputResultResponse.class);
        networkManager.clearMessageHandlers(BlackJackDealErrorResponse.class);
        networkManager.registerEventHandler(successHandler, BlackJackInputResultResponse.class);
        if (failureHandler != null) {
            // Input failures are listened for on the deal error message type; the wrapper removes
            // itself, reports the code, then calls the caller's handler.
            networkManager.registerEventHandler(new IEventHandler<BlackJackDealErrorResponse>() {
                @Override
                public void onEvent(BlackJackDealErrorResponse response) {
                    networkManager.clearMessageHandlers(BlackJackDealErrorResponse.class);
                    processResponseError(response.getData().getErrorCode());
                    failureHandler.onEvent(response);
                }
            }, BlackJackDealErrorResponse.class);
        }
        blackjackService.blackJackInput(input.getAction());
    }
    
    private void addHandlers() {
        networkManager.registerEventHandler(new IEventHandler<BlackJackFinishNotification>() {
            @Override
            public void onEvent(BlackJackFinishNotification response) {
                // The converted dealer cards go to the round handler.
                roundHandler.finish(CardsConverter.gameCards(response.getData().getDealerCards()));
            }
        }, BlackJackFinishNotification.class);
        
        networkManager.registerEventHandler(new IEventHandler<BlackJackInputErrorResponse>() {

            @Override
            public void onEvent(BlackJackInputErrorResponse response) {
                // Dropping the success handler means a pending input caller gets no result after
                // an input error; the error itself goes only to the platform messenger.
                networkManager.clearMessageHandlers(BlackJackInputResultResponse.class);
                processResponseError(response.getData().getErrorCode());
            }
        }, BlackJackInputErrorResponse.class);
    }
    
    private void processResponseError(int errorCode) {
        RemotePlatformMessenger messenger = ((RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER));
        // Codes 108, 710 through 729 inclusive and 737 are reported with false, and all others
        // with true; e.g. 715 gives false and 730 gives true.
        boolean sendError = errorCode != 108 
                && (errorCode < 710 || errorCode > 729) 
                && errorCode != 737; 
        messenger.sendGameErrorNotification(sendError);
    }

    public void setRoundHandler(GameRoundHandler roundHandler) {
        this.roundHandler = roundHandler;
    }
    
    private String log(List<Card> cards) {
        // Joins each card's string form with no separator to build the log line.
        String log = "";
        for (Card card : cards) {
            log += card;
        }
        return log;
    }
}
