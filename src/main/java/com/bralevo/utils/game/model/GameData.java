/*
 * Holds mutable game state behind plain accessors: a code, a version, broken and ready-to-play
 * flags, and a GameLimits reference.
 */
package com.bralevo.utils.game.model;

@Deprecated
public class GameData {
    private String gameCode;

    private boolean broken;

    /**
     * setLimits stores the given object as is, so later changes to it through another reference
     * also show up here.
     */
    private GameLimits limits;

    private String gameVersion;

    private boolean readyToPlay;


    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public boolean isBroken() {
        return broken;
    }

    public void setBroken(boolean broken) {
        this.broken = broken;
    }

    public GameLimits getLimits() {
        return limits;
    }

    public void setLimits(GameLimits limits) {
        this.limits = limits;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public boolean getReadyToPlay() {
        return readyToPlay;
    }

    public void setReadyToPlay(boolean readyToPlay) {
        this.readyToPlay = readyToPlay;
    }
}
