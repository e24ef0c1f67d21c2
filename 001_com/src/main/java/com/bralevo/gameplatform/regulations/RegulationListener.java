package com.bralevo.gameplatform.regulations;

/**
 * Told when a regulation dialog sends the player back to the lobby.
 */
public interface RegulationListener {

    void exitToLobby();
}
