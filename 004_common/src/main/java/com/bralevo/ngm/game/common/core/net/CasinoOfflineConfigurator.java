package com.bralevo.ngm.game.common.core.net;

import com.bralevo.ngm.game.common.core.GameConfiguration;

/** Offline answers of a casino-server game: the base of each game's own offline table; game configurators add their round messages. */
public class CasinoOfflineConfigurator implements IOfflineConfigurator {

    protected final GameConfiguration config;

    public CasinoOfflineConfigurator(GameConfiguration config) {
        this.config = config;
    }

    @Override
    public OfflineServer configureServer(OfflineServer offlineServer) {
        return offlineServer;
    }
}
