/*
 * Lets a regulation ask the host screen to leave the game for the lobby.
 */
package com.bralevo.nativeclient.regulations;

public interface RegulationListener {

    public void exitToLobby();

}
