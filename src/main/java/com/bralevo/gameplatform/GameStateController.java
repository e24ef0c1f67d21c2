package com.bralevo.gameplatform;

/**
 * Clears the state of the running game (on switching core, logout or close).
 */
public interface GameStateController {

    void clearGameState(boolean switchCore, boolean logout, boolean shouldStayAlive);
}
