/*
 * Registers the offline answers of a table game's session on an OfflineServer, on top of those the
 * parent configurator adds. configureServer first lets the parent register its creators, then adds
 * three more: a login reply with an empty login info, a broken-games reply with an empty list, and
 * a limits reply. The limits reply is built by getOfflineLimits on each request. Those limits come
 * from the table configuration's bet limits when it has any, otherwise from the coin sizes,
 * otherwise both are zero.
 */
package com.bralevo.ngm.game.common.table.net;

import com.bralevo.casino.common.types.game.response.BrokenGamesListInfo;
import com.bralevo.casino.common.types.game.response.GameLimitsInfo;
import com.bralevo.casino.common.types.game.response.GameLoginInfo;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListRequest;
import com.bralevo.casino.gateway.game.messages.BrokenGamesListResponse;
import com.bralevo.casino.gateway.game.messages.GameLimitsRequest;
import com.bralevo.casino.gateway.game.messages.GameLimitsResponse;
import com.bralevo.casino.gateway.game.messages.GameLoginResponse;
import com.bralevo.casino.gateway.game.messages.TableGameLoginRequest;
import com.bralevo.ngm.game.common.core.GameConfiguration;
import com.bralevo.ngm.game.common.core.net.CasinoOfflineConfigurator;
import com.bralevo.ngm.game.common.core.net.OfflineServer;
import com.bralevo.ngm.game.common.table.TableGameConfiguration;
import com.bralevo.ngm.game.common.table.model.BetLimits;

import java.util.Collections;

/**
 * Offline answers of a table game's session: the login, no broken rounds, and the table's limits
 * (the configuration's bet limits, or the coin sizes' range). Games add their round messages.
 */
public class TableCasinoOfflineConfigurator extends CasinoOfflineConfigurator {

    public TableCasinoOfflineConfigurator(GameConfiguration config) {
        super(config);
    }

    @Override
    public OfflineServer configureServer(OfflineServer offlineServer) {
        // Runs first so the parent's creators are in place before the table ones are added.
        super.configureServer(offlineServer);
        offlineServer.addResponseCreator(TableGameLoginRequest.class, new OfflineServer.SingleResponseCreator<TableGameLoginRequest, GameLoginResponse>() {
            @Override
            public GameLoginResponse createSingleResponse(TableGameLoginRequest request) {
                return new GameLoginResponse(new GameLoginInfo());
            }
        });
        offlineServer.addResponseCreator(BrokenGamesListRequest.class, new OfflineServer.SingleResponseCreator<BrokenGamesListRequest, BrokenGamesListResponse>() {
            @Override
            public BrokenGamesListResponse createSingleResponse(BrokenGamesListRequest request) {
                BrokenGamesListInfo info = new BrokenGamesListInfo();
                // An empty list is set explicitly, so the reply carries no broken games instead of
                // an unset list.
                info.setBrokenGames(Collections.<String>emptyList());
                return new BrokenGamesListResponse(info);
            }
        });
        offlineServer.addResponseCreator(GameLimitsRequest.class, new OfflineServer.SingleResponseCreator<GameLimitsRequest, GameLimitsResponse>() {
            @Override
            public GameLimitsResponse createSingleResponse(GameLimitsRequest request) {
                // The limits are built on each request, not once at setup, so an override of
                // getOfflineLimits takes effect in every reply.
                return new GameLimitsResponse(getOfflineLimits());
            }
        });
        return offlineServer;
    }

    /** The limits the offline table plays with. */
    protected GameLimitsInfo getOfflineLimits() {
        // Both stay zero when there are neither bet limits nor coin sizes.
        long min = 0;
        long max = 0;
        // Only a TableGameConfiguration can supply bet limits; any other configuration, or a null
        // limits value, falls through to the coin sizes.
        BetLimits betLimits = config instanceof TableGameConfiguration ? ((TableGameConfiguration) config).getBetLimits() : null;
        if (betLimits != null) {
            min = betLimits.getMin();
            max = betLimits.getMax();
        } else if (config.getCoinSizes() != null && !config.getCoinSizes().isEmpty()) {
            min = Collections.min(config.getCoinSizes());
            // For example, coin sizes 1, 5 and 25 give a minimum of 1 and a maximum of 2500; the
            // 100L makes the product a long.
            max = Collections.max(config.getCoinSizes()) * 100L;
        }
        GameLimitsInfo limits = new GameLimitsInfo();
        limits.setMinBet(min);
        limits.setMaxBet(max);
        // The per-position limits are the same as the table's limits.
        limits.setMinPosBet(min);
        limits.setMaxPosBet(max);
        return limits;
    }
}
