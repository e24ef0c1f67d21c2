/*
 * Carries a game scene identifier string, stored and returned without checks or parsing.
 */
package com.bralevo.nativeclient.event.game;

public class GameSceneChangedEvent
{
    private String gameScene;

    public GameSceneChangedEvent(String gameScene)
    {
        this.gameScene = gameScene;
    }

    public String getGameScene()
    {
        return gameScene;
    }
}
