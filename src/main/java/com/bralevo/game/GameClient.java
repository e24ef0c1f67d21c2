package com.bralevo.game;

import com.bralevo.game.services.ServiceProvider;

/**
 * Interface that provides game specifics.
 */
public interface GameClient {

    /**
     * Method called before preparing game core.
     * This time is best to setup assets sources,
     * and other parameters which intended be set up only once.
     */
    void preInitCore();

    /**
     * Intended to prepare game core.
     */
    GameCore initCore();

    /**
     * Called when some necessary context data was prepared.
     * We can predefine values in game context here.
     */
    void postInitCore();

    /**
     * Provides services for using game.
     */
    ServiceProvider getServiceProvider();

    /**
     * Each game have own path of assets. Specify your one if it differs.
     */
    String getAssetsPathPrefix();
}
