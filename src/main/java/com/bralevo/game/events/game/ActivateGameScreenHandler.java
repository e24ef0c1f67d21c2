/*
 * Callback that receives the scene-switch event and reads its target scene and flag from it.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface ActivateGameScreenHandler extends Handler {

    void activateGameScreen(ActivateGameScreenEvent event);

}
