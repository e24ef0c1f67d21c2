package com.bralevo.gameplatform.component;

import com.bralevo.gameplatform.context.IGameBusyInterface;

/**
 * A game host (activity or fragment) that gives the context of the game it runs.
 */
public interface GameContextProvider {

    IGameBusyInterface getGameContext();
}
