/*
 * Contract for resetting a game activity's state, controlled by three flags.
 */
package com.bralevo.nativeclient.activities;

public interface GameActivityStateListener {
    /**
     * Clears the GameActivity state.
     */
    void clearGameState(boolean invalidateGClient, boolean disconnect, boolean navigateToLobby);
}
