/*
 * Receives the loading-scene switch event and reads both the target and loading scene classes from
 * it.
 */
package com.bralevo.game.events.game;

import com.bralevo.game.events.Handler;

public interface ActivateGameScreenWithLoadingHandler extends Handler {

    void activateGameScreenWithLoading(ActivateGameScreenWithLoadingEvent event);

}
