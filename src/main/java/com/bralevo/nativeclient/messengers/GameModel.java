/*
 * Holds whether logging out of a game needs confirmation; the flag starts false and only classes
 * in this package can set it.
 */
package com.bralevo.nativeclient.messengers;

public class GameModel {
    private boolean gameLogoutConfirmRequired;

    public boolean isGameLogoutConfirmRequired() {
        return gameLogoutConfirmRequired;
    }

    void setGameLogoutConfirmRequired(boolean gameLogoutConfirmRequired) {
        this.gameLogoutConfirmRequired = gameLogoutConfirmRequired;
    }
}
