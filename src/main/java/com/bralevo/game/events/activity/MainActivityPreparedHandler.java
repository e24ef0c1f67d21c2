/*
 * Handler interface called with the event holding the prepared panels.
 */
package com.bralevo.game.events.activity;

import com.bralevo.game.events.Handler;

public interface MainActivityPreparedHandler extends Handler {

    void handle(MainActivityPreparedEvent event);
}
