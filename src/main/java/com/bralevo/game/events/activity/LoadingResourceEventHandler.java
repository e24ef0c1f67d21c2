/*
 * Handler interface called with each loading-progress event.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Handler;

public interface LoadingResourceEventHandler extends Handler {

    void resourceLoaded(LoadingResourceEvent event);

}
