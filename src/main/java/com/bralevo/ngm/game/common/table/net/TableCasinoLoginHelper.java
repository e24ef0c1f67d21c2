package com.bralevo.ngm.game.common.table.net;

import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.casino.gateway.game.messages.GameLoginErrorResponse;
import com.bralevo.casino.gateway.game.messages.GameLoginResponse;
import com.bralevo.casino.gateway.game.messages.TableGameLoginRequest;
import com.bralevo.core.client.api.IDisposableEventHandler;
import com.bralevo.core.client.api.IEventHandler;
import com.bralevo.core.client.api.INetworkManager;
import com.bralevo.core.messages.api.ResponseMessage;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.ResultCallback;
import com.bralevo.ngm.game.common.core.net.ILoginHelper;
import com.bralevo.ngm.game.common.core.net.ServerTimeout;
import com.bralevo.ngm.game.common.core.platformrequests.RemotePlatformMessenger;
import com.bralevo.utils.game.UserContext;
import com.bralevo.utils.log.Logger;

/**
 * Logs a table game in to the casino gateway: table-game login, then the broken rounds (a broken
 * round of the game is reserved and its state awaited), then the limits; the callback gets the
 * broken round's state, or null. Offline (demo) the game's offline server answers the same requests.
 */
public abstract class TableCasinoLoginHelper<T extends ResponseMessage> implements ILoginHelper<T> {

    protected final Class<T> brokenDataClass;

    protected INetworkManager networkManager;
    protected UserContext userContext;
    protected GameConfiguration config;
    protected ServerTimeout timeout;
    protected RemotePlatformMessenger platformMessenger;
    protected ITableGameService gameService;

    protected ResultCallback<T> callback;
    protected T brokenData;
    private boolean firstLogin = true;
    private boolean handlersAdded;
    /** Whether the table's limits were chosen when this login began. */
    private boolean limitsSelected;

    public TableCasinoLoginHelper(Class<T> brokenDataClass) {
        this.brokenDataClass = brokenDataClass;
    }

    @Override
    public void login(ResultCallback<T> callback) {
        this.callback = callback;
        this.brokenData = null;
        networkManager = (INetworkManager) GameContext.get("getNetworkManager");
        userContext = (UserContext) GameContext.get("userContext");
        config = (GameConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION);
        timeout = (ServerTimeout) GameContext.get(CommonConsts.Key.SERVER_TIMEOUT);
        platformMessenger = (RemotePlatformMessenger) GameContext.get(CommonConsts.Key.REMOTE_MESSENGER);
        gameService = networkManager.getServiceImplementation(ITableGameService.class);
        if (!handlersAdded) {
            handlersAdded = true;
            addHandlers();
        }
        limitsSelected = isLimitsSelected();
        performLogin();
    }

    @Override
    public void relogin(ResultCallback<T> callback) {
        login(callback);
    }

    @Override
    public void logout() {
        if (gameService != null && !networkManager.isOffline()) {
            gameService.logout(config.getGameCode());
        }
    }

    @Override
    public boolean isFirstLogin() {
        return firstLogin;
    }

    /** Registers the answers of the login steps. */
    protected void addHandlers() {
        networkManager.registerEventHandler(new IEventHandler<GameLoginResponse>() {
            @Override
            public void onEvent(GameLoginResponse response) {
                timeout.stop();
                timeout.start(BrokenGamesListRequest.class);
                gameService.getBrokenGames();
            }
        }, GameLoginResponse.class);
        networkManager.registerEventHandler(new IEventHandler<GameLoginErrorResponse>() {
            @Override
            public void onEvent(GameLoginErrorResponse response) {
                timeout.stop();
                Logger.error("[TableCasinoLoginHelper] Game login failed: " + response);
                if (callback != null) {
                    callback.error();
                }
            }
        }, GameLoginErrorResponse.class);
        networkManager.registerEventHandler(getBrokenGameListHandler(), BrokenGamesListResponse.class);
        networkManager.registerEventHandler(new IEventHandler<GameLimitsResponse>() {
            @Override
            public void onEvent(GameLimitsResponse response) {
                timeout.stop();
                // Limits chosen during this login (a single set is chosen at once): the game logs
                // in again with them, as after the player's choice.
                if (!limitsSelected && isLimitsSelected()) {
                    limitsSelected = true;
                    performLogin();
                    return;
                }
                firstLogin = false;
                if (callback != null) {
                    ResultCallback<T> done = callback;
                    callback = null;
                    done.done(brokenData);
                }
            }
        }, GameLimitsResponse.class);
    }

    private static boolean isLimitsSelected() {
        AbstractServerBetLimits<?> limits = (AbstractServerBetLimits<?>) GameContext.get("limits");
        return limits != null && limits.isLimitsSelected();
    }

    /** Sends the table-game login. */
    protected void performLogin() {
        timeout.start(TableGameLoginRequest.class);
        gameService.login(config.getGameCode(), config.getGameVersion());
    }

    /** Answers the broken rounds list: a broken round is reserved, then the limits are asked (the game decides which code). */
    protected abstract IEventHandler<BrokenGamesListResponse> getBrokenGameListHandler();

    /** Keeps the broken round's state the server sends after the reservation. */
    protected IEventHandler<T> getBrokenDataHandler() {
        return new IDisposableEventHandler<T>() {
            @Override
            public void onEvent(T data) {
                brokenData = data;
            }
        };
    }

    /** Asks the game's limits; their answer ends the login. */
    protected void getLimits() {
        timeout.start(GameLimitsRequest.class);
        gameService.getLimits(config.getGameCode());
    }
}
