package com.bralevo.nativeclient.games.event;

import com.bralevo.nativeclient.context.helper.CoreVersion;

public interface IGameEvents {

    /**
     * CoreManager loads and instantiates this class by name, so it must match the implementing
     * class.
     */
    String CLASSNAME = "com.bralevo.nativeclient.games.event.GameEvents";

    /**
     * Called by CoreManager.switchCore.
     */
    void switchToCore(CoreVersion core);

    /**
     *
     * @param mute
     *            - if true then mute game sound, else unmute
     */
    void muteSound(boolean mute);

    /**
     * Switches the game to the given mode.
     */
    void switchGameMode(GameMode mode);

    void setGameBalance(Long balance);

    void stopAllAnimations();

    void setCasinoLoggedIn(boolean loggedIn);

    void resetGame();

    void gamePause(boolean pause);

    void showHelp();

    void showPaytable();

    /**
     * Stops the game's autoplay.
     */
    void stopAutoPlay();

}
