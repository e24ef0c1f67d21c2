package com.bralevo.ngm.game.common.core.net;

/** Registers a game's offline answers on the offline server and returns it. */
public interface IOfflineConfigurator {

    OfflineServer configureServer(OfflineServer offlineServer);
}
