/*
 * Plain holder for the game id given at construction, read through getGameId.
 */
package com.bralevo.nativeclient.event;

public class OnGameStartEvent {

    private String mGameId;

    public OnGameStartEvent(String gameId){
        mGameId = gameId;
    }
    public String getGameId(){
        return mGameId;
    }
}
