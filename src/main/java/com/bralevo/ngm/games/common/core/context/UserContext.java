package com.bralevo.ngm.games.common.core.context;

/**
 * The player of a core-2 game: the shared user context plus whether the game plays offline (every
 * mode but real money and game bonus plays against the game's own offline server).
 */
public class UserContext extends com.bralevo.utils.game.UserContext {

    public boolean isOfflineMode() {
        return getGameMode() != GameMode.REAL && getGameMode() != GameMode.GAME_BONUS;
    }
}
