package com.bralevo.ngm.game.common.core.net;


/** Offline answers of a GTS-server game: none are canned, requests of its rounds go unanswered offline. */
public class GtsOfflineConfigurator implements IOfflineConfigurator {

    @Override
    public OfflineServer configureServer(OfflineServer offlineServer) {
        return offlineServer;
    }
}
