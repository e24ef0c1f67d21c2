/*
 * Runs the blackjack login on top of the shared table login helper. The first valid game limits
 * response is cached in GameContext under "limits" as ServerBetLimits. Each performLogin call
 * checks that entry. While no limit set is selected, it saves the real game mode and broken flag
 * and logs in offline as demo. Once limits are selected, it copies them into the user context and
 * restores the saved mode and flag. The broken game list handler decides whether a broken game
 * must be reserved before limits are requested.
 */
package com.bralevo.ngm.game.bj.core.net;

import com.bralevo.casino.common.types.game.response.BrokenGamesListInfo;
import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesErrorResponse;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesRequest;
import com.bralevo.casino.gateway.game.messages.ReserveBrokenGamesResponse;
import com.bralevo.casino.gateway.game.messages.mhbj.BlackJackClientStateNotification;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.table.net.TableCasinoLoginHelper;
import com.bralevo.utils.game.UserContext.GameMode;
import com.bralevo.utils.log.Logger;

public class LoginHelper extends TableCasinoLoginHelper<BlackJackClientStateNotification> {

    /**
     * Broken game code looked for first in the server's list; the configured game code is the
     * fallback.
     */
    private final static String brokenGameCode = "bj_mh5";

    // real game mode, restored once limits are selected
    private GameMode actualGameMode;
    /**
     * Broken flag saved while the demo login runs, written back when the real mode is restored.
     */
    private boolean wasBroken = false;

    public LoginHelper(final Class<BlackJackClientStateNotification> brokenDataClass) {
        super(brokenDataClass);
    }

    @Override
    protected void addHandlers() {
        networkManager.registerEventHandler(new IEventHandler<GameLimitsResponse>() {
            @Override
            public void onEvent(GameLimitsResponse response) {
                if (response.getData() != null) {
                    ServerBetLimits limits = (ServerBetLimits) GameContext.get("limits");
                    // Only the first valid response creates the cached limits; later responses
                    // leave an existing entry, and any selection made on it, untouched.
                    if (limits == null) {
                        ServerBetLimits newLimits = new ServerBetLimits(response.getData());
                        GameContext.set("limits", newLimits);
                    }

                } else {
                    Logger.error("Invalid game limits received!");
                }
            }
        }, GameLimitsResponse.class);
        super.addHandlers();
    }

    @Override
    protected void performLogin() {

        ServerBetLimits limits = (ServerBetLimits) GameContext.get("limits");

        // Selected limits are copied field by field into the user context before the base login
        // runs.
        if (limits != null && limits.isLimitsSelected()) {
            userContext.getGameData().getLimits().setMinBet(limits.getCurrentLimits().getMinBet());
            userContext.getGameData().getLimits().setMaxBet(limits.getCurrentLimits().getMaxBet());
            userContext.getGameData().getLimits().setMinPosBet(limits.getCurrentLimits().getMinPosBet());
            userContext.getGameData().getLimits().setMaxPosBet(limits.getCurrentLimits().getMaxPosBet());

            // A non-null saved mode means an earlier call switched to demo; after restoring it
            // only REAL and GAME_BONUS go online, and clearing the saved fields lets a later
            // switch record them again.
            if (actualGameMode != null) {
                userContext.setGameMode(actualGameMode);
                boolean offline = userContext.getGameMode() == GameMode.REAL || userContext.getGameMode() == GameMode.GAME_BONUS ? false : true;
                networkManager.setOffline(offline);
                userContext.getGameData().setBroken(wasBroken);
                wasBroken = false;
                actualGameMode = null;
            }
        } else {
            // The null check captures the real mode only on the first unselected call, so a
            // repeated login does not overwrite it with DEMO.
            if (actualGameMode == null) {
                actualGameMode = userContext.getGameMode();
                userContext.setGameMode(GameMode.DEMO);
                wasBroken = userContext.getGameData().isBroken();
                userContext.getGameData().setBroken(false);
                networkManager.setOffline(true);
            }
        }

        super.performLogin();
    }

    @Override
    protected IEventHandler<BrokenGamesListResponse> getBrokenGameListHandler() {
        return new IEventHandler<BrokenGamesListResponse>() {
            @Override
            public void onEvent(BrokenGamesListResponse response) {
                timeout.stop();
                // Example: a list containing "bj_mh5" reserves that code; a list lacking it falls
                // back to the configured code, which is reserved only if listed; a null list
                // reserves nothing.
                String bgCode = brokenGameCode;
                if (response.getData().getBrokenGames() != null) {
                    if (response.getData().getBrokenGames().contains(brokenGameCode)) {
                        bgCode = brokenGameCode;
                    } else {
                        bgCode = config.getGameCode();
                    }
                }
                final boolean waitForBrokenGameData = response.getData().getBrokenGames() != null && response.getData().getBrokenGames().contains(bgCode);
                userContext.getGameData().setBroken(waitForBrokenGameData);
                if (waitForBrokenGameData) {
                    // Both reply handlers are registered before the timeout starts and the request
                    // is sent, so either reply finds a handler.
                    networkManager.registerEventHandler(new IDisposableEventHandler<ReserveBrokenGamesResponse>() {
                        @Override
                        public void onEvent(ReserveBrokenGamesResponse response) {
                            timeout.stop();
                            // The broken state data handler is registered only after a successful
                            // reservation, and then limits are requested.
                            networkManager.registerEventHandler(getBrokenDataHandler(), brokenDataClass);
                            getLimits();
                        }
                    }, ReserveBrokenGamesResponse.class);

                    networkManager.registerEventHandler(new IDisposableEventHandler<ReserveBrokenGamesErrorResponse>() {
                        @Override
                        public void onEvent(ReserveBrokenGamesErrorResponse responseMessage) {
                            timeout.stop();
                            // On a failed reservation the game continues as not broken, limits are
                            // still requested and the platform gets an error notification.
                            userContext.getGameData().setBroken(false);
                            getLimits();
                            platformMessenger.sendGameErrorNotification(false);

                        }
                    }, ReserveBrokenGamesErrorResponse.class);

                    timeout.start(ReserveBrokenGamesRequest.class);
                    gameService.reserveBrokenGame(bgCode);
                } else {
                    getLimits();
                }
            }
        };
    }
}
