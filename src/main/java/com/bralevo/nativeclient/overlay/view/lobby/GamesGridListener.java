/*
 * Callback interface that receives a GameRecord when a game is selected or is to be downloaded.
 */
package com.bralevo.nativeclient.overlay.view.lobby;

import com.bralevo.nativeclient.model.GameRecord;

public interface GamesGridListener {

    public void gameSelected(GameRecord game);
    public void downloadGame(GameRecord game);

}
