/*
 * Gets reel stops from the casino game service. It registers a handler for the spin response and
 * one for the spin error, starts a server timeout and then sends the spin request with the session
 * id, spin type, bet and per-line selection flags. Whichever reply arrives first stops the timeout
 * and clears the handlers for the other reply type. Cheat stops are sent as a chat message on the
 * same session.
 */
package com.bralevo.ngm.game.common.slot;

import com.bralevo.casino.client.game.proxy.api.IGameService;
import com.bralevo.casino.client.game.proxy.api.slotgames.ISlotgamesService;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinErrorResponse;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinRequest;
import com.bralevo.casino.gateway.game.messages.slotgames.SpinResponse;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.events.EventBus;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.net.ServerTimeout;
import com.bralevo.ngm.game.common.slot.engine.SlotEngine;
import com.bralevo.ngm.game.common.slot.model.IBet;
import com.bralevo.ngm.games.common.slot.model.state.IBaseGameState;
import com.bralevo.utils.game.UserContext;

import java.util.ArrayList;
import java.util.List;

import playn.core.PlayN;

public class CasinoRoundProcessor extends AbstractRoundProcessor {

    public static enum SpinType { REGULAR, FREE, RE };
    
    protected INetworkManager networkManager;
    protected ServerTimeout serverTimeout;
    protected ISlotgamesService slotGameService;
    protected IGameService gameService;
    protected UserContext userContext;

    public CasinoRoundProcessor(SlotEngine slotEngine, IBaseGameState gameState,
        EventBus eventBus, INetworkManager networkManager, ServerTimeout serverTimeout) {
        super(slotEngine, gameState, eventBus);
        this.networkManager = networkManager;
        this.serverTimeout = serverTimeout;
        slotGameService = networkManager.getServiceImplementation(ISlotgamesService.class);
        gameService = networkManager.getServiceImplementation(IGameService.class);
        userContext = (UserContext) GameContext.get("userContext");
    }
        
    @Override
    protected void sendCheatRequest(List<Integer> reelStops) {
        // Builds "test " followed by the stops joined with commas, e.g. [3, 7, 12] gives "test
        // 3,7,12".
        String cheatCode = "test ";
        boolean first = true;
        for (int reelStop : reelStops) {
            if (!first) {
                cheatCode += ",";
            } else {
                first = false;
            }
            cheatCode += reelStop;
        }
        gameService.chat(userContext.getLoginData().getSessionId(), cheatCode);
    }
    
    @Override
    protected void fetchReelStops(final ResultCallback<List<Integer>> callback) {
        IBet bet = slotEngine.getBet();
        List<Integer> selLines = getSelLines(bet.getLines(), slotEngine.getConfig().getPaylines().size());
        String spinType = getSpinType();
        // Both handlers are registered before the request is sent, so a fast reply is not missed.
        networkManager.registerEventHandler(new IDisposableEventHandler<SpinResponse>() {
            @Override
            public void onEvent(final SpinResponse response) {
                serverTimeout.stop();
                networkManager.clearMessageHandlers(SpinErrorResponse.class);
                // The stops reach the callback on a later PlayN invocation rather than inside the
                // network handler.
                PlayN.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        callback.done(response.getData().getResults());
                    }
                });
            }
        }, SpinResponse.class);
        networkManager.registerEventHandler(new IDisposableEventHandler<SpinErrorResponse>() {
            @Override
            public void onEvent(SpinErrorResponse responseMessage) {
                serverTimeout.stop();
                networkManager.clearMessageHandlers(SpinResponse.class);
                callback.error();
                // Passes true when the failed round was unpaid (free spin, re-spin or FS bonus).
                platformMessenger.sendGameErrorNotification(!isNeedToChangeBalance());
            }
        }, SpinErrorResponse.class);
        serverTimeout.start(SpinRequest.class);
        slotGameService.spin(userContext.getLoginData().getSessionId(),
                             spinType,
                             bet.getTotalBet(),
                             bet.getCoinsPerLine(),
                             selLines);
    }

    /**
     * Returns one flag per configured payline, 1 for the first selectedNumber lines and 0 for the
     * rest, e.g. 3 of 5 gives [1, 1, 1, 0, 0]. A count at or above the total marks every line, and
     * zero or less marks none.
     */
    protected List<Integer> getSelLines(int selectedNumber, int totalNumber) {
        List<Integer> selLines = new ArrayList<Integer>(totalNumber);
        for (int i = 0; i < totalNumber; i++) {
            selLines.add(i < selectedNumber ? 1 : 0);
        }
        return selLines;
    }

    protected String getSpinType() {
        SpinType spinType;
        // Free spins take priority over re-spin; the FS bonus state is not checked, so it is sent
        // as "regular" unless one of these flags is set.
        if (gameState.isFreeSpins()) {
            spinType = SpinType.FREE;
        } else if (gameState.isReSpin()) {
            spinType = SpinType.RE;
        } else {
            spinType = SpinType.REGULAR;
        }
        // Locale.ROOT keeps the lowercase names "regular", "free" and "re" the same whatever the
        // device's default locale.
        return spinType.name().toLowerCase(java.util.Locale.ROOT);
    }
    
}
