package com.bralevo.game.events.activity;

import com.bralevo.game.events.Handler;

/**
 * Receives LoadScreenEvent, which names the scene class to activate.
 */
public interface LoadScreenHandler extends Handler {

    void onLoad(LoadScreenEvent event);

}
