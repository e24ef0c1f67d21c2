package com.bralevo.gameplatform;

/**
 * The game a native game host runs: its code, its name and the play mode.
 */
public class PlatformGameInfo {

    private final String gameCode;
    private final String gameName;
    private final boolean realMode;

    public PlatformGameInfo(String gameCode, String gameName, boolean realMode) {
        this.gameCode = gameCode;
        this.gameName = gameName;
        this.realMode = realMode;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getGameName() {
        return gameName;
    }

    public boolean isRealMode() {
        return realMode;
    }
}
